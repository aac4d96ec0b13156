package cn.cylemex.news.ui.screen

import androidx.compose.runtime.Composable
import cn.cylemex.customui.state.ErrorState

/**
 * 错误提示 Slot
 */
internal val myReportErrorSlot: @Composable (Throwable, () -> Unit) -> Unit = { error, onRetry ->
    ErrorState(error = error, onRetry = onRetry)
}
