/*
 * Shows one short video news item as a tall cover card, with its title and month-day time in white
 * over a darkened bottom edge. The cover loads with Coil and crossfades in. Tapping the card opens
 * a short video list through ARouter, passing the channel id and the tapped item as Gson JSON.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.component.getMDTime

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils

@Composable
fun ShortVideoItem(news: NewsInfoEntity, channelId: Long, modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .fillMaxWidth()
        .clickable {
            // The whole entity goes as a JSON string under "first", next to "channelId", so the
            // target screen gets the tapped item with no further lookup.
            ARouter.getInstance().build("/news//short_video_list")
                .withLong("channelId", channelId)
                .withString("first", GsonUtils.toJson(news))
                .navigation()
        }
        .wrapContentSize(Alignment.TopStart), contentAlignment = Alignment.BottomStart) {
        // The image alone sets the card's size, since the gradient overlay only matches its
        // parent. At 5:8.5 a 100 dp wide card is 170 dp tall, and Crop fills that box whatever the
        // source shape.
        AsyncImage(model = ImageRequest.Builder(LocalContext.current)
            .data(news.coverImage())
            .crossfade(true)
            .build(), contentDescription =null, Modifier.fillMaxWidth().aspectRatio(5f / 8.5f), contentScale = ContentScale.Crop)
        // Dark at the bottom, fading to transparent towards the top
        Box(modifier = Modifier
            .matchParentSize()
            .background(brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0x99000000),
                    Color(0x00000000),
                ),
                startY = Float.POSITIVE_INFINITY,
                endY = 0f
            )))
        // Pinned to the bottom start, so the white text sits on the darkest part of the gradient.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .align(Alignment.BottomStart), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
            // A null title shows as empty text, and a long title stops at two lines with an
            // ellipsis.
            Text(text = news.title ?: "", color = Color.White, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            Text(text = news.getMDTime(), color = Color.White, fontSize = 12.sp)
        }
    }
}
