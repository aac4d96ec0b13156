/*
 * Renders video news items for a list as Compose composables. SingleEdgeVideoItem puts a small
 * cover beside the title and footer, and SingleVideoItem stacks the title, a full-width cover and
 * the footer. Both draw the cover through VideoStyle, which centres a video icon over
 * AspectVideoCover. AspectVideoCover loads the remote cover with Coil. Each item gets its size
 * only from the modifier its caller passes in.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.cylemex.news.R
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.model.NewsType
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun AspectVideoCover(item: NewsInfoEntity) {
    val context = LocalContext.current
    // The same drawable serves as both the loading placeholder and the error image, so a failed
    // load looks like one still in progress.
    val coverName = R.drawable.placeholder1
    // cache keys ignore the query part of the cover URL
    val imageRequest = ImageRequest.Builder(context)
        .data(item.coverImage())
        .memoryCacheKey(item.coverImage().substringBefore("?"))
        .diskCacheKey(item.coverImage().substringBefore("?"))
        .placeholder(coverName)
        .error(coverName)
        .build()

    // Crop scales the image to cover the whole box, trimming overflow, before the 4dp rounded clip
    // is applied.
    AsyncImage(
        model = imageRequest,
        contentDescription = "边缘图片",
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun SingleEdgeVideoItem(newsType: NewsType.SingleEdgeVideo, onClick: () -> Unit) {
    val hor = 15.dp
    val ver = 12.dp
    // Padding comes before clickable in the chain, so taps on the padded margin do not trigger
    // onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(hor, ver)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {


        // Only one of this branch and the one below renders, so the cover sits on either the left
        // or the right of the text.
        if (newsType.imageOnLeft) {
            // With a width of 360dp, the 30dp padding and two 12dp gaps leave 306dp; weight 1 of 3
            // gives about 102dp, and 100/69 makes it about 70dp tall.
            VideoStyle(
                newsType.news,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(100f / 69f)
            )
        }
        Column(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            NewsTitle(newsType.news.title)
            CustomBottomInfo(newsType.news)
        }
        if (!newsType.imageOnLeft) {
            VideoStyle(
                newsType.news,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(100f / 69f)
            )
        }
    }
}

@Composable
fun SingleVideoItem(newsType: NewsType.SingleVideo, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NewsTitle(newsType.news.title)
        // At 330dp wide, the 50/26 ratio gives a cover about 172dp tall.
        VideoStyle(
            newsType.news,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(50f / 26f)

        )
        CustomBottomInfo(newsType.news)
    }
}

@Composable
fun VideoStyle(item: NewsInfoEntity, modifier: Modifier = Modifier) {
    // The Box takes its size from the caller's modifier and centres the icon over the cover.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        AspectVideoCover(item)
        // The icon is 48dp when item.type equals 1 and 32dp for any other value.
        Image(
            painter = painterResource(id = R.drawable.video_ico),
            contentDescription = "视频标识图标",
            modifier = Modifier.size(if (item.type == 1) 48.dp else 32.dp)
        )
    }
}
