/*
 * Renders the shared pieces of a news list item: the title text, the bottom info row and its small
 * gradient tags. CustomBottomInfo reads the current LocalNewsStyle to decide whether the source
 * icon and the read count appear, and builds its row from the source name, the publish time, the
 * optional read count and up to four tags. Each tag is a CustomTag call whose visibility comes
 * from a field of the NewsInfoEntity. NewsTitle is independent and only sets colour, size and line
 * limit.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.R
import cn.cylemex.news.data.local.LocalNewsStyle
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.articleFrom
import cn.cylemex.news.domain.ext.fromIcon
import cn.cylemex.news.domain.ext.getPublishTime
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.hotTagEnd
import cn.cylemex.theme.hotTagStart
import cn.cylemex.theme.surfaceLight

import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun CustomBottomInfo(entity: NewsInfoEntity) {
    // The context is needed because Coil's ImageRequest.Builder takes one.
    val context = LocalContext.current
    val fromIcon = entity.fromIcon
    val config = LocalNewsStyle.current
    // Shared by the source and publish-time texts; the read-count text below uses default styling
    // instead.
    val itemStyle = TextStyle(color = appTheme.newsSubtitle, fontSize = 12.sp)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon shows only when the style flag is on and fromIcon is non-empty, so an empty
        // source never starts an image load.
        if (config.showItemIconFlag && fromIcon.isNotEmpty()) {
            // Padding comes before clip, so the 14dp box crops a 12dp circle, and the border,
            // applied after clip, is cut to that circle.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(fromIcon)
                    .build(),
                contentDescription = "新闻来源图标",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(14.dp)
                    .padding(1.dp)
                    .clip(CircleShape)
                    .border(0.5.dp, surfaceLight)
            )
        }
        Text(
            text = entity.articleFrom,
            style = itemStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The weight makes the publish time take whatever width the unweighted children leave,
        // which pushes the read count and tags to the row's end.
        Text(
            text = entity.getPublishTime(),
            style = itemStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
        )
        // Either flag shows the count. For example, showItemReadNumberFlag false with
        // showOnlyTextReadNumberFlag true gives the number without the icon.
        if (config.showItemReadNumberFlag || config.showOnlyTextReadNumberFlag) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (config.showItemReadNumberFlag) {
                    //列表阅读数图标
                    Image(
                        painter = painterResource(id = R.drawable.item_read_icon),
                        contentDescription = "列表阅读数图标",
                        modifier = Modifier.size(14.dp),
                    )
                }

                //阅读数
                Text(text = entity.readCount.toString())


            }

        }
        // Tags appear in this fixed order and several can show together: itemType 5 or 7, hotLevel
        // exactly 1, and any nonzero topLevel.
        CustomTag("专题", entity.itemType == 5)
        CustomTag("广告", entity.itemType == 7)
        CustomTag("热", entity.hotLevel == 1)
        CustomTag("置顶", entity.topLevel != 0)

    }
}

@Composable
fun CustomTag(tag: String, visible: Boolean) {
    // A hidden tag emits nothing, so the parent Row adds no 8dp gap for it.
    if (visible) {
        Text(
            text = tag,
            color = appTheme.surface,
            fontSize = 10.sp,
            lineHeight = 10.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(hotTagStart, hotTagEnd),
                        tileMode = TileMode.Mirror
                    )
                )
                .padding(horizontal = 4.dp, vertical = 1.dp)
        )
    }
}

/**
 * Long titles are cut with an ellipsis after maxLines lines, two unless the caller passes another
 * value.
 */
@Composable
fun NewsTitle(title: String, maxLines: Int = 2) {
    Text(
        text = title,
        color = appTheme.newsTitle,
        fontSize = 17.sp,
        fontFamily = FontFamily.SansSerif,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
