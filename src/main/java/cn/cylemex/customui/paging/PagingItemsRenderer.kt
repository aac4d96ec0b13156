/*
 * Adds a paged list's rows to a lazy list scope, then at most one footer row chosen from the
 * append load state. The footer is a spinner while the next page loads, an error row whose
 * callback calls retry on the paging items, or an end-of-list footer. Each row also receives a
 * flag that is true only at the last loaded index.
 */
package cn.cylemex.customui.paging

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * LazyPagingItems 列表渲染扩展函数（单列版本）
 *
 * @param lazyPagingItems 分页列表状态
 * @param itemContent 列表项内容，参数：(PagingItem, 是否是最后一项)
 * @param loadingMoreContent 加载更多时显示的内容
 * @param loadMoreErrorContent 加载更多错误时显示的内容
 * @param noMoreDataContent 没有更多数据时显示的内容
 */
fun <T : Any> LazyListScope.pagingItemsRenderer(
    lazyPagingItems: LazyPagingItems<T>,
    itemContent: @Composable (T, Boolean) -> Unit,
    loadingMoreContent: @Composable () -> Unit = ComposableSingletonsPagingItemsRendererKt.loadingMoreIndicator,
    loadMoreErrorContent: @Composable (retry: () -> Unit) -> Unit = ComposableSingletonsPagingItemsRendererKt.loadMoreErrorItem,
    noMoreDataContent: @Composable () -> Unit = ComposableSingletonsPagingItemsRendererKt.noMoreDataFooter
) {
    // 渲染数据项
    items(
        count = lazyPagingItems.itemCount,
        key = { index -> index }
    ) { index ->
        val item = lazyPagingItems[index]
        // Indexing returns null for placeholders that are not loaded yet; such slots keep their
        // index but draw nothing.
        if (item != null) {
            itemContent(item, index == lazyPagingItems.itemCount - 1)
        }
    }

    // 底部加载状态处理
    when (val appendState = lazyPagingItems.loadState.append) {
        is LoadState.Loading -> {
            item {
                loadingMoreContent()
            }
        }

        is LoadState.Error -> {
            item {
                loadMoreErrorContent {
                    lazyPagingItems.retry()
                }
            }
        }

        is LoadState.NotLoading -> {
            // Requiring itemCount > 0 hides the end-of-list footer when paging ends with no data
            // at all.
            if (appendState.endOfPaginationReached && lazyPagingItems.itemCount > 0) {
                item {
                    noMoreDataContent()
                }
            }
        }
    }
}
