/*
 * Shows a topic screen: detail is fetched for topicId, and its tag list drives a cover section, a
 * sticky tab row and a paged news list for the selected tag. Nothing renders until the detail has
 * arrived and the selected index points at a real tag. Each tag gets its own NewListViewModel,
 * keyed by tagId, and is initialised with that tag before its paging flow is collected.
 */
package cn.cylemex.news.ui.screen.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import cn.cylemex.customui.paging.pagingItemsRenderer
import cn.cylemex.news.ui.component.CustomTopicTabRowIndicator
import cn.cylemex.news.ui.component.topic.CoverSection
import cn.cylemex.news.ui.viewmodel.NewListViewModel
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel

@Composable
fun TopicPage(
    topicId: Long,
    modifier: Modifier = Modifier,
    model: NewsDetailViewModel = hiltViewModel()
) {
    // Runs again only when topicId changes, not on every recomposition.
    LaunchedEffect(topicId) {
        model.getTopicDetail(topicId)
    }
    val topicDetailState = model.topicDetail.collectAsState()
    val topicDetailValue = topicDetailState.value
    val tagList = topicDetailValue?.tagList ?: listOf()
    // The index resets to the first tab whenever topicId changes.
    val currentTabIndex = remember(topicId) {
        mutableIntStateOf(0)
    }
    // Nothing is shown until the selected tag exists
    val currentTag = tagList.getOrNull(currentTabIndex.intValue) ?: return
    // Not keyed on the tag, so the scroll position carries over when the tab changes.
    val listState = rememberLazyListState()
    // The key gives each tagId a separate view model instance, so one tag's paged items are never
    // shown under another tab.
    val listViewModel: NewListViewModel = hiltViewModel(key = currentTag.tagId.toString())
    LaunchedEffect(currentTag) {
        listViewModel.initTopicChannel(currentTag.tagId)
    }
    val items = listViewModel.topicNewsPagingFlow.collectAsLazyPagingItems()
    // True once the refresh has finished without any items
    val isEmpty = remember(items) {
        derivedStateOf {
            // With 0 items, a finished refresh counts as empty, but a refresh still Loading does
            // not, so the renderer stays in place while loading.
            items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0
        }
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        item {
            topicDetailState.value?.topic?.let {
                CoverSection(topicInfo = it)
            }
        }
        stickyHeader {
            // Selecting a tab changes currentTag, which swaps the list view model and reruns
            // initTopicChannel.
            CustomTopicTabRowIndicator(
                tagList = tagList,
                selectedTabIndex = currentTabIndex.intValue,
                onTabSelected = {
                    currentTabIndex.intValue = it
                },
                modifier = Modifier.background(Color.Transparent),
            )
        }
        // When empty, a single item replaces the paged rows.
        if (isEmpty.value) {
            item(content = ComposableSingletonsTopicPageKt.`lambda$-2142661244`)
        } else {
            pagingItemsRenderer(
                lazyPagingItems = items,
                itemContent = ComposableSingletonsTopicPageKt.`lambda$-1760497903`
            )
        }
    }
}
