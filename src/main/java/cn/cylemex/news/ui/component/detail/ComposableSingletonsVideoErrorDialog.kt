package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 视频错误对话框中复用的可组合内容
 */
internal object ComposableSingletonsVideoErrorDialogKt {
    // 对话框标题
    val errorTitle: @Composable () -> Unit = {
        Text(
            text = "视频播放错误",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    // “复制并重试”按钮内容
    val copyAndRetryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "复制并重试")
    }

    // “复制错误信息”按钮内容
    val copyErrorButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "复制错误信息")
    }
}
