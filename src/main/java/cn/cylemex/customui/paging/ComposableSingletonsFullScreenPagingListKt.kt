/*
 * Default composable slot contents for a full-screen paging list: an empty slot, a loading-more
 * indicator, a load-more error item and error state that hand their retry callback straight to the
 * shared state components, an empty-data state, and no-more-data footers and offline banners. The
 * footers and banners come in list and grid pairs that differ only in receiver scope,
 * LazyItemScope or LazyGridItemScope. That scope limits them to being called inside list or grid
 * item blocks. No value holds state, and each lambda is created once, when the object initializes.
 */
package cn.cylemex.customui.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.customui.component.NetworkOfflineBanner
import cn.cylemex.customui.state.DefaultLoadingMoreIndicator
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.customui.state.ErrorItem
import cn.cylemex.customui.state.ErrorState

/**
 * loadMoreErrorItem passes ErrorItem a new Exception with a fixed message, so it never shows the
 * real cause. errorState, by contrast, forwards the Throwable it receives. internal keeps every
 * default visible only inside this module.
 */
object ComposableSingletonsFullScreenPagingListKt {
    // DEFAULT 空内容：不显示任何东西
    internal val emptySlot: @Composable () -> Unit = {
    }

    // DEFAULT 错误项：使用 ErrorItem 显示加载失败并可重试
    internal val loadMoreErrorItem: @Composable (() -> Unit) -> Unit = { retry ->
        ErrorItem(e = Exception("加载失败"), onRetry = retry)
    }

    // DEFAULT 加载更多中：使用 DefaultLoadingMoreIndicator
    internal val loadingMoreIndicator: @Composable () -> Unit = {
        DefaultLoadingMoreIndicator()
    }

    // DEFAULT 无更多列表底部占位（LazyListScope.item）
    internal val listNoMoreDataFooter: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The outline color comes from the active MaterialTheme, so the footer follows theme
            // changes. fillMaxWidth with Center alignment centers the text across the row, and
            // 16dp vertical padding spaces it from the last item.
            Text(text = "已无更多数据", color = MaterialTheme.colorScheme.outline)
        }
    }

    // DEFAULT 空数据：使用 EmptyState 默认空状态
    internal val emptyState: @Composable () -> Unit = {
        EmptyState(message = "暂无数据")
    }

    // DEFAULT 无更多网格底部占位（LazyGridScope.item）
    internal val gridNoMoreDataFooter: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // This matches the list footer except for its grid receiver scope, so edit both
            // together.
            Text(text = "已无更多数据", color = MaterialTheme.colorScheme.outline)
        }
    }

    // DEFAULT 错误态：使用 ErrorState
    internal val errorState: @Composable (Throwable, () -> Unit) -> Unit = { error, retry ->
        ErrorState(error = error, onRetry = retry)
    }

    // DEFAULT LazyListScope 中的无网络 banner（通过 LazyListScope.item 插入）
    internal val listOfflineBanner: @Composable LazyItemScope.() -> Unit = {
        // 默认使用 NetworkOfflineBanner 作为无网络提示
        NetworkOfflineBanner()
    }

    // DEFAULT LazyGridScope 中的无网络 banner（通过 LazyGridScope.item 插入）
    internal val gridOfflineBanner: @Composable LazyGridItemScope.() -> Unit = {
        NetworkOfflineBanner()
    }
}
