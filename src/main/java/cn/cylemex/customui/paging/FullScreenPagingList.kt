/*
 * Shows a Paging flow as a full-screen list or two-column grid inside pull-to-refresh, and picks a
 * loading, empty, error or content screen from the refresh load state. FullScreenPagingList
 * collects the flow into LazyPagingItems and derives three flags from it. Only when none of them
 * holds does it build the PullToRefreshBox, whose content hands off to renderListItems or
 * renderGridItems. Those helpers add an offline banner if needed, one slot per index and a footer
 * chosen from the append load state. The caller owns isRefreshing, and retries go straight to
 * LazyPagingItems.
 */
package cn.cylemex.customui.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import cn.cylemex.customui.state.CustomPullRefreshIndicator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The Boolean passed to itemContent is true only for the last loaded item in LIST layout; in
 * GRID_2_COLUMNS it is always false. listState is used only by the LIST layout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : Any> FullScreenPagingList(
    pagingData: Flow<PagingData<T>>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    isNetworkAvailable: Boolean = true,
    layoutType: PagingLayoutType = PagingLayoutType.LIST,
    loadingContent: @Composable () -> Unit = {
        Text(
            text = "Loading...",
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(16.dp)
        )
    },
    errorContent: @Composable (Throwable, () -> Unit) -> Unit = ComposableSingletonsFullScreenPagingListKt.errorState,
    emptyContent: @Composable () -> Unit = ComposableSingletonsFullScreenPagingListKt.emptyState,
    itemKey: (T) -> Any = { it },
    itemContentType: (T) -> Any? = { null },
    itemContent: @Composable (T, Boolean) -> Unit,
    loadingMoreContent: @Composable () -> Unit = ComposableSingletonsFullScreenPagingListKt.loadingMoreIndicator,
    loadMoreErrorContent: @Composable (() -> Unit) -> Unit = ComposableSingletonsFullScreenPagingListKt.loadMoreErrorItem,
    listState: LazyListState? = null
) {
    val pullRefreshState = rememberPullToRefreshState()
    val coroutineScope = rememberCoroutineScope()
    val lazyPagingItems = pagingData.collectAsLazyPagingItems()

    // With no listState from the caller, the list keeps its own scroll position, saved with
    // LazyListState.Saver so it survives recreation such as a configuration change.
    val listStateToUse = listState ?: rememberSaveable(saver = LazyListState.Saver) {
        LazyListState()
    }

    // True only for a first load with nothing shown yet. A refresh that runs while items already
    // exist leaves the list on screen, and the pull indicator covers it.
    val isRefreshingInitial by remember {
        derivedStateOf {
            lazyPagingItems.loadState.refresh is LoadState.Loading &&
                    lazyPagingItems.itemCount == 0
        }
    }

    // Holds the refresh failure's Throwable, or null whenever refresh is Loading or NotLoading.
    val refreshError by remember {
        derivedStateOf { (lazyPagingItems.loadState.refresh as? LoadState.Error)?.error }
    }

    // Keyed on isRefreshing because that is a plain parameter, not snapshot state. Without the
    // key, derivedStateOf would keep the value captured on first composition and never see it flip
    // from true to false.
    val isEmptyAndIdle by remember(isRefreshing) {
        derivedStateOf {
            !isRefreshing &&
                    lazyPagingItems.loadState.refresh is LoadState.NotLoading &&
                    lazyPagingItems.itemCount == 0
        }
    }

    // Re-runs whenever connectivity changes, so a refresh that failed while offline is retried
    // once the network returns. A new error object alone does not start another pass.
    LaunchedEffect(isNetworkAvailable) {
        if (isNetworkAvailable && refreshError != null) {
            lazyPagingItems.refresh()
        }
    }

    Box(modifier = modifier) {
        // Branch order matters. Initial loading wins first. Empty needs refresh NotLoading, so it
        // cannot overlap the error branch. The error branch does not check itemCount, so a failed
        // refresh replaces an already populated list with errorContent.
        when {
            isRefreshingInitial -> {
                loadingContent()
            }
            isEmptyAndIdle -> {
                emptyContent()
            }
            refreshError != null -> {
                // The condition has just checked the value for null, but a delegated property
                // cannot be smart-cast, hence the assertion.
                val err = refreshError!!
                errorContent(err) { lazyPagingItems.refresh() }
            }
            else -> {
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = {
                        coroutineScope.launch {
                            // The indicator is moved to its threshold position before the caller
                            // is told to refresh, so it sits in place while the caller switches
                            // isRefreshing to true.
                            pullRefreshState.animateToThreshold()
                            onRefresh()
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    state = pullRefreshState,
                    indicator = {
                        CustomPullRefreshIndicator(
                            pullRefreshState,
                            isRefreshing,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }
                ) {
                    when (layoutType) {
                        PagingLayoutType.LIST -> {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listStateToUse
                            ) {
                                renderListItems(
                                    lazyPagingItems = lazyPagingItems,
                                    isNetworkAvailable = isNetworkAvailable,
                                    itemKey = itemKey,
                                    itemContentType = itemContentType,
                                    itemContent = itemContent,
                                    loadingMoreContent = loadingMoreContent,
                                    loadMoreErrorContent = loadMoreErrorContent
                                )
                            }
                        }

                        PagingLayoutType.GRID_2_COLUMNS -> {
                            // No state is passed here, so the grid keeps its own scroll position
                            // and ignores listStateToUse.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                renderGridItems(
                                    lazyPagingItems = lazyPagingItems,
                                    isNetworkAvailable = isNetworkAvailable,
                                    itemKey = itemKey,
                                    itemContentType = itemContentType,
                                    itemContent = itemContent,
                                    loadingMoreContent = loadingMoreContent,
                                    loadMoreErrorContent = loadMoreErrorContent
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills a LazyColumn in three parts: an optional offline banner, one slot per index in
 * lazyPagingItems, then at most one footer.
 */
private fun <T : Any> LazyListScope.renderListItems(
    lazyPagingItems: LazyPagingItems<T>,
    isNetworkAvailable: Boolean,
    itemKey: (T) -> Any,
    itemContentType: (T) -> Any?,
    itemContent: @Composable (T, Boolean) -> Unit,
    loadingMoreContent: @Composable () -> Unit,
    loadMoreErrorContent: @Composable (() -> Unit) -> Unit
) {
    if (!isNetworkAvailable) {
        // This fixed key cannot clash with item keys, which always end in an underscore and an
        // index.
        item(key = "network_offline_banner", content = ComposableSingletonsFullScreenPagingListKt.listOfflineBanner)
    }

    // Each key joins itemKey with the index, so duplicate itemKey values still give unique keys.
    // For example, "a" at index 3 becomes "a_3" and a placeholder there becomes "placeholder_3".
    // As a result, an item that shifts position gets a new key.
    items(
        count = lazyPagingItems.itemCount,
        key = { index ->
            val item = lazyPagingItems[index]
            if (item != null) "${itemKey(item)}_$index" else "placeholder_$index"
        },
        contentType = { index -> lazyPagingItems[index]?.let { itemContentType(it) } }
    ) { index ->
        val item = lazyPagingItems[index]
        // A null entry is a placeholder that has not loaded yet; its slot stays empty. Reading
        // lazyPagingItems[index] also tells Paging which index is being viewed, and Paging uses
        // that to fetch more pages.
        if (item != null) {
            // With 20 loaded items, only index 19 gets true.
            itemContent(item, index == lazyPagingItems.itemCount - 1)
        }
    }

    // Exactly one footer state applies: a spinner while the next page loads, a retry row on
    // failure, or an end marker once paging stops.
    when (val state = lazyPagingItems.loadState.append) {
        is LoadState.Loading -> {
            item { loadingMoreContent() }
        }

        is LoadState.Error -> {
            item {
                loadMoreErrorContent { lazyPagingItems.retry() }
            }
        }

        is LoadState.NotLoading -> {
            // The end marker is skipped for a zero-item result, which the empty screen handles
            // anyway.
            if (state.endOfPaginationReached && lazyPagingItems.itemCount > 0) {
                item(content = ComposableSingletonsFullScreenPagingListKt.listNoMoreDataFooter)
            }
        }
    }
}

/**
 * Same structure as renderListItems, for the two-column grid. The banner and footers span a full
 * row, and itemContent always gets false.
 */
private fun <T : Any> LazyGridScope.renderGridItems(
    lazyPagingItems: LazyPagingItems<T>,
    isNetworkAvailable: Boolean,
    itemKey: (T) -> Any,
    itemContentType: (T) -> Any?,
    itemContent: @Composable (T, Boolean) -> Unit,
    loadingMoreContent: @Composable () -> Unit,
    loadMoreErrorContent: @Composable (() -> Unit) -> Unit
) {
    if (!isNetworkAvailable) {
        // A span of 2 matches the fixed two-column grid above, unlike the footers, which use
        // maxLineSpan.
        item(key = "network_offline_banner", span = { GridItemSpan(2) }, content = ComposableSingletonsFullScreenPagingListKt.gridOfflineBanner)
    }

    items(
        count = lazyPagingItems.itemCount,
        key = { index ->
            val item = lazyPagingItems[index]
            if (item != null) "${itemKey(item)}_$index" else "placeholder_$index"
        },
        contentType = { index -> lazyPagingItems[index]?.let { itemContentType(it) } }
    ) { index ->
        val item = lazyPagingItems[index]
        if (item != null) {
            itemContent(item, false)
        }
    }

    when (val state = lazyPagingItems.loadState.append) {
        is LoadState.Loading -> {
            // maxLineSpan makes the footer take the whole row instead of one cell.
            item(span = { GridItemSpan(maxLineSpan) }) {
                loadingMoreContent()
            }
        }

        is LoadState.Error -> {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // retry() repeats only the failed append, unlike the refresh() used by the
                // full-screen error.
                loadMoreErrorContent { lazyPagingItems.retry() }
            }
        }

        is LoadState.NotLoading -> {
            if (state.endOfPaginationReached && lazyPagingItems.itemCount > 0) {
                item(span = { GridItemSpan(maxLineSpan) }, content = ComposableSingletonsFullScreenPagingListKt.gridNoMoreDataFooter)
            }
        }
    }
}
