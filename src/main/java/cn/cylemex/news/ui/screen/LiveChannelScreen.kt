package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.cylemex.news.data.module.NewsChannelEntity

/**
 * Shows one fixed text label aligned to the top-start corner of its box.
 */
@Composable
fun LiveChannelScreen(
    channel: NewsChannelEntity,
    modifier: Modifier = Modifier
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Text("LiveChannelScreen")
    }
}
