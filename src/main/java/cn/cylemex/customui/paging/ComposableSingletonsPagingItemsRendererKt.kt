/*
 * Default slot contents for a paging items renderer: a loading-more indicator, a load-more error
 * item that forwards its retry callback, and a no-more-data footer. Each is created once when the
 * object initializes.
 */
package cn.cylemex.customui.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.customui.state.DefaultLoadingMoreIndicator
import cn.cylemex.customui.state.ErrorItem

/**
 * None of these lambdas has a receiver scope, so each can be called from any composable context.
 */
object ComposableSingletonsPagingItemsRendererKt {
    // DEFAULT 加载更多中：使用 DefaultLoadingMoreIndicator
    internal val loadingMoreIndicator: @Composable () -> Unit = {
        DefaultLoadingMoreIndicator()
    }

    // DEFAULT 错误项：使用 ErrorItem 显示加载失败并可重试
    internal val loadMoreErrorItem: @Composable (() -> Unit) -> Unit = { retry ->
        ErrorItem(e = Exception("加载失败"), onRetry = retry)
    }

    // DEFAULT 无更多列表底部占位
    internal val noMoreDataFooter: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text, color and padding duplicate the footers in the full-screen list defaults,
            // so keep them in step.
            Text(text = "已无更多数据", color = MaterialTheme.colorScheme.outline)
        }
    }
}
