/*
 * List footer shown when loading a further page fails; tapping the whole row retries.
 */
package cn.cylemex.customui.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

/**
 * 列表底部加载失败项：点击整行重试
 */
@Composable
fun ErrorItem(e: Throwable, onRetry: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Without an exception message, the text falls back to a generic failure text, followed by
        // the retry hint.
        Text(
            text = "${e.message ?: "加载失败"}，点击重试",
            color = appTheme.textTertiary,
            fontSize = 13.sp
        )
    }
}
