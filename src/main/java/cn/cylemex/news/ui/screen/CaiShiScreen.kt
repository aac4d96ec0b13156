/*
 * Shows a paged news list for one channel, optionally inside a Scaffold with a centred title bar.
 * Data from the view model's pagingFlow is used in two places. It is collected here as
 * LazyPagingItems to drive the refresh indicator and pull-to-refresh. It is also handed as a flow
 * to the shared FullScreenPagingList. Network availability comes from the global
 * NetworkStateManager flow and is passed straight to the list.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.ui.component.TagChannelHeader
import cn.cylemex.news.ui.component.item.NewsItem
import cn.cylemex.news.ui.viewmodel.CaiShiViewModel
import cn.cylemex.theme.appTheme

/**
 * 彩视
 * withScaffold 为 true 时内置 Scaffold(标题栏) + 刷新交互 + 分页列表
 */
@Composable
fun CaiShiScreen(
    modifier: Modifier = Modifier,
    title: String = "彩视",
    withScaffold: Boolean = true
) {
    // hiltViewModel scopes the instance to the current owner, so recompositions reuse the same
    // view model and its paging flow.
    val viewModel: CaiShiViewModel = hiltViewModel()

    // Recomposes this screen whenever the shared network flow emits a new value.
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    val vmPagingItems = viewModel.pagingFlow.collectAsLazyPagingItems()

    // True only while the refresh load is running, not during append or prepend. It follows the
    // reload started by vmPagingItems.refresh() in onRefresh, which runs before
    // viewModel.refresh().
    val isRefreshing = vmPagingItems.loadState.refresh is LoadState.Loading

    // 内容构建（不带 Scaffold）
    val content: @Composable (Modifier) -> Unit = { contentModifier ->
        FullScreenPagingList(
            pagingData = viewModel.pagingFlow,
            isRefreshing = isRefreshing,
            onRefresh = {
                vmPagingItems.refresh()
                viewModel.refresh()
            },
            modifier = contentModifier,
            isNetworkAvailable = isNetworkAvailable,
            loadingContent = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            },
            errorContent = { error, retry ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Uses a fixed message when the error carries none.
                    Text(error.message ?: "加载失败")
                    // FullScreenPagingList supplies retry; this button only wires it up.
                    TextButton(onClick = retry) {
                        Text("重试")
                    }
                }
            },
            emptyContent = {
                EmptyState("暂无" + title + "内容")
            },
            itemKey = { news -> news.docId.toString() },
            itemContentType = { news -> news.newsType },
            itemContent = { news, _ ->
                NewsItem(news)
            }
        )
    }

    // When false, the caller provides its own chrome, so no Scaffold padding is applied to the
    // list.
    if (withScaffold) {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                TagChannelHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appTheme.surface)
                ) {
                    // The same title also builds the empty-state text, so changing it changes
                    // both.
                    Text(
                        title,
                        color = appTheme.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        ) { paddingValues ->
            content(Modifier.fillMaxSize().padding(paddingValues))
        }
    } else {
        content(Modifier.fillMaxSize())
    }
}
