/*
 * Composables that draw one news list item in four layouts: title over one wide image, title only,
 * title and info beside a side image, and title over three images. Each layout is a padded
 * container that calls onClick when tapped, shows the news title first and ends with
 * CustomBottomInfo. Image slots get their height from a fixed aspect ratio of the width they are
 * given. Images load through Coil with R.drawable.shili_err as both placeholder and error image,
 * and are cached under the URL with any query string removed.
 */
package cn.cylemex.news.ui.component.item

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import cn.cylemex.news.R
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.model.NewsType

import coil.compose.AsyncImage
import coil.request.ImageRequest

// 上文下图
@Composable
fun SingleImage(
    image: NewsType.SingleImage,
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp, vertical = 12.dp)
        .clickable { onClick() },
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.Start,
) {
    NewsTitle(image.news.title)

    // The Box's aspectRatio sets the height from the full width, so a 330dp-wide item gets an
    // image about 172dp tall.
    BigEdgeImageStyle(
        imageUrl = image.news.coverImage(),
        Modifier.fillMaxWidth(),

    )
    CustomBottomInfo(
        image.news
    )

}

// 纯文本
@Composable
fun SingleText(
    only: NewsType.TextOnly,
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp, vertical = 12.dp)
        .clickable { onClick() },
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.Start
) {
    NewsTitle(only.news.title)
    CustomBottomInfo(
        only.news
    )
}

// 单图在左或在右，另一侧为文字
@Composable
fun SingleEdgeImageStyle(
    image: NewsType.SingleEdgeImage,
    onClick: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp, vertical = 12.dp)
        .clickable { onClick() },
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top
) {
    // Exactly one of this branch and the one after the text column runs, so the image sits on the
    // left or the right and the text takes the other side.
    if (image.imageOnLeft)
        EdgeImageStyle(
            imageUrl = image.news.coverImage(),
            modifier = Modifier.weight(1f)
        )
    // With weights 2 to 1, a 360dp screen leaves 318dp after 30dp padding and 12dp spacing, so the
    // text gets 212dp and the image 106dp.
    Column(
        modifier = Modifier
            .weight(2f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NewsTitle(image.news.title)
        CustomBottomInfo(
            image.news
        )
    }
    if (!image.imageOnLeft)
        EdgeImageStyle(
            imageUrl = image.news.coverImage(),
            modifier = Modifier.weight(1f)
        )
}

/**
 * The ratio and the 2dp corner clip sit on the Box, and AspectImage fills it, so the caller's
 * modifier sets only the width.
 */
@Composable
fun EdgeImageStyle(
    imageUrl: String,
    modifier: Modifier,
) {
    // 宽高比 1 : 0.69
    Box(
        modifier = modifier
            .aspectRatio(1.4492754f)
            .clip(RoundedCornerShape(2.dp))
    ) {
        AspectImage(imageUrl)
    }

}

@Composable
fun BigEdgeImageStyle(
    imageUrl: String,
    modifier: Modifier,
) {
    // 宽高比 1 : 0.52
    Box(
        modifier = modifier
            .aspectRatio(1.923077f)
            .clip(RoundedCornerShape(2.dp))
    ) {
        AspectImage(imageUrl)
    }
}

// 上文下图 三张
@Composable
fun BottomThreeImageStyle(
    image: NewsType.TripleImage,
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp, vertical = 12.dp)
        .clickable { onClick() },
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start,
) {
    NewsTitle(image.news.title)
    val headerImageFileList = image.news.headerImageFileList
    // A null or empty list skips the image row, leaving only the title and bottom info.
    if (!headerImageFileList.isNullOrEmpty()) {
        val images = headerImageFileList
            .take(3)
            .mapNotNull { it.imageUrl }
        // take(3) runs before mapNotNull, so if any of the first three entries has no imageUrl,
        // the whole row is hidden rather than filled from later entries.
        if (images.size >= 3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (image in images) {
                    AspectStringImage(
                        imageUrl = image,
                        modifier = Modifier.weight(1f),
                        // 宽高比 1 : 0.69
                        ratio = 1.4492754f
                    )
                }
            }
        }
    }
    CustomBottomInfo(
        image.news
    )

}

/**
 * Unlike AspectImage, this passes the URL straight to Coil and applies the ratio and a 4dp corner
 * clip to the image itself.
 */
@Composable
fun AspectStringImage(
    imageUrl: String,
    modifier: Modifier,
    ratio: Float,
) {
    // 缓存键忽略 URL 中 "?" 之后的查询参数
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .memoryCacheKey(imageUrl.substringBefore("?"))
        .diskCacheKey(imageUrl.substringBefore("?"))
        .placeholder(R.drawable.shili_err)
        .error(R.drawable.shili_err)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = "推荐新闻图片",
        modifier = modifier
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun AspectImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The literal "default_placeholder" loads the error drawable directly instead of a URL. A URL
    // without "?" is used whole as its cache key, while "a.jpg?t=1" and "a.jpg?t=2" share the key
    // "a.jpg".
    val imageRequest = ImageRequest.Builder(context)
        .data(if (imageUrl == "default_placeholder") R.drawable.shili_err else imageUrl)
        .memoryCacheKey(imageUrl.substringBefore("?"))
        .diskCacheKey(imageUrl.substringBefore("?"))
        .placeholder(R.drawable.shili_err)
        .error(R.drawable.shili_err)
        .build()
    // fillMaxSize fills the parent Box, which is already sized by its aspect ratio, and Crop trims
    // the image to that shape.
    AsyncImage(
        model = imageRequest,
        contentDescription = "边缘图片",
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
