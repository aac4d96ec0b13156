/*
 * Full-area placeholder that centres a message when a list has no data.
 */
package cn.cylemex.customui.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

/**
 * 空数据状态：居中显示提示文字
 */
@Composable
fun EmptyState(
    message: String = "暂无数据",
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first; the box then fills all space and adds 48 dp of vertical
    // padding, so the padding applies inside the caller's bounds.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = 48.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = message, color = appTheme.textTertiary, fontSize = 14.sp)
    }
}
