/*
 * Renders a vertical list of image adverts, each of which opens its web page through an ARouter
 * route when tapped. ContentAdvertView lays out the items with spacing, ContentAdvertItemView
 * picks an image URL and builds the clickable image, and openAdvertWebPage performs the
 * navigation.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import cn.cylemex.core.data.model.ContentAdvertItem

import coil.compose.AsyncImage

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 内容广告视图
 */
@Composable
fun ContentAdvertView(
    adverts: List<ContentAdvertItem>,
    modifier: Modifier = Modifier
) {
    // With no adverts nothing is emitted, so no padded empty Column takes up space.
    if (adverts.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is followed by an 8dp spacer, including the last one. An advert that is
        // skipped for having no image still leaves its spacer.
        adverts.forEach { advert ->
            ContentAdvertItemView(advert = advert)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun ContentAdvertItemView(advert: ContentAdvertItem) {
    // 优先使用 url，fallback 到 adCover；都为空时不展示
    val imageUrl = advert.url?.takeIf { it.isNotBlank() } ?: advert.adCover?.takeIf { it.isNotBlank() } ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The whole item is clickable, but a click does nothing when webUrl is missing or
                // blank.
                openAdvertWebPage(advert)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 图片广告
        AsyncImage(
            model = imageUrl,
            contentDescription = advert.title ?: "广告",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Navigates only when webUrl has non-blank text, and a missing title is passed as an empty string.
 */
private fun openAdvertWebPage(advert: ContentAdvertItem) {
    advert.webUrl?.takeIf { it.isNotBlank() }?.let { webUrl ->
        ARouter.getInstance()
            .build("/news//web_page")
            .withString("title", advert.title ?: "")
            .withString("url", webUrl)
            .navigation()
    }
}
