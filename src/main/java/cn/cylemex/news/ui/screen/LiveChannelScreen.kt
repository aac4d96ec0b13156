/*
 * Shows the live channel as LiveScreen and forwards only the modifier; channel is accepted but not
 * read.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.news.data.module.NewsChannelEntity

/**
 * 直播栏目：显示直播间列表
 */
@Composable
fun LiveChannelScreen(
    channel: NewsChannelEntity,
    modifier: Modifier = Modifier
) {
    LiveScreen(modifier = modifier)
}
