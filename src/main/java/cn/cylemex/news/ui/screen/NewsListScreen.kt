/*
 * Shows one channel's news as a paged full-screen list. A ViewModel keyed by the channel's
 * effectivityId is obtained, and a LaunchedEffect hands it the channel id and tags. The refresh
 * flag, the app-wide network flag and the paging flow then feed FullScreenPagingList. Items are
 * keyed by docId and typed by newsType, and an empty result shows a message naming the channel.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.viewmodel.NewListViewModel
import kotlinx.coroutines.launch

/**
 * 单个新闻频道下的分页新闻列表屏幕。
 * 
 * 该组合函数专门负责展示和管理特定频道的具体新闻项目。
 * 它使用分页流程处理长列表，并集成了通用的分页列表组件（FullScreenPagingList）
 * 来处理由于刷新或下拉加载引发的各个状态（如加载中、空白等）的 UI 展示。
 *
 * @param channel 关联的新闻频道实体，决定了展示啥新闻，其 ID 同时作为 ViewModel 的 key。
 */
@Composable
fun NewsListScreen(
    channel: NewsChannelEntity,
    /** 挂载在此列表根节点之上的 Compose Modifier */
    modifier: Modifier = Modifier
) {
    // 1. 初始化对应该频道的 ViewModel
    // 使用 channel ID 作为 key，确保每个频道都有独立的 ViewModel 实例，防止不同分类之间的分页数据混乱
    val viewModel: NewListViewModel = hiltViewModel(key = channel.effectivityId.toString())
    
    // 2. 频道变更时，将频道 ID 与标签传给 ViewModel 进行初始化
    LaunchedEffect(channel) {
        // This reruns only when channel is no longer equal to the previous one. It runs after
        // composition, so the first frame reads newsPagingFlow before initChannel has been called.
        viewModel.initChannel(channel.effectivityId, channel.tags)
    }
    
    // 3. 获取下拉刷新状态及网络连接状态
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // This scope is cancelled when the screen leaves composition, which also cancels any refresh
    // still running.
    val refreshScope = rememberCoroutineScope()
    // This flag comes from a shared global state, so every channel screen sees the same value.
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    val newsPagingFlow = viewModel.newsPagingFlow
    FullScreenPagingList(
        pagingData = newsPagingFlow,
        isRefreshing = isRefreshing,
        onRefresh = remember(refreshScope, viewModel) {
            {
                // Because the lambda is remembered against refreshScope and viewModel, it keeps
                // the same identity across recompositions.
                refreshScope.launch {
                    viewModel.refresh()
                }
            }
        },
        modifier = modifier,
        isNetworkAvailable = isNetworkAvailable,
        loadingContent = { CircularProgressIndicator() },
        errorContent = { error: Throwable, onRetry: () -> Unit ->
            TextButton(onClick = onRetry) {
                // A null message becomes an empty label, but the button still triggers the retry.
                Text(error.message.orEmpty())
            }
        },
        itemKey = remember { { news: NewsInfoEntity -> news.docId.toString() } },
        itemContentType = remember { { news: NewsInfoEntity -> news.newsType } },
        itemContent = newsListItemSlot,
        emptyContent = {
            EmptyState("暂无${channel.name}新闻")
        }
    )
}
