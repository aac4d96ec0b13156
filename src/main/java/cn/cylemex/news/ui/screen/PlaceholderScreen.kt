/*
 * Fills the screen with the theme background and centres the channel's name above a placeholder
 * message, in the tertiary text colour.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.theme.appTheme

/**
 * 占位页面，用于尚未开发的功能模块
 */
@Composable
fun PlaceholderScreen(
    channel: NewsChannelEntity,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the fill and background are added after it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(appTheme.background),
        contentAlignment = Alignment.Center
    ) {
        // The newline puts the name and the message on separate lines, and textAlign centres each
        // of them.
        Text(
            text = "${channel.name}\n功能开发中",
            color = appTheme.textTertiary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
