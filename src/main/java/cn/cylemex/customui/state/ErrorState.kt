/*
 * Full-area error view for a failed load, showing the throwable's message above a retry button.
 */
package cn.cylemex.customui.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 整页加载失败状态：显示错误信息和“重试”按钮
 */
@Composable
fun ErrorState(
    error: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then fill and 48 dp of vertical padding; the content is
    // centred both ways.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null message falls back to the generic failure text.
        Text(text = error.message ?: "加载失败", color = appTheme.textTertiary, fontSize = 14.sp)
        // Only the button triggers onRetry, unlike ErrorItem, where the whole row does.
        TextButton(onClick = onRetry) {
            Text(text = "重试", color = primaryRed, fontSize = 14.sp)
        }
    }
}
