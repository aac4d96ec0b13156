/*
 * Shows one channel's news as a two-column grid of short video cards. A view model scoped to the
 * channel is given its id and tags, then its paging flow, its refresh state and the global network
 * state feed the paging list. Pull-to-refresh runs the model's refresh in a coroutine.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.paging.PagingLayoutType
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.item.ShortVideoItem
import cn.cylemex.news.ui.viewmodel.NewListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 短视频流页面（PagingLayoutType.GRID_2_COLUMNS）
 */
@Composable
fun ShortVideoScreen(
    channel: NewsChannelEntity,
    modifier: Modifier = Modifier,
) {
    // Keying by effectivityId gives each channel its own view model instance, so channels never
    // share paging state.
    val model =
        hiltViewModel<NewListViewModel>(
            key = channel.effectivityId.toString(),
        )

    // Reruns initChannel only when the channel argument differs from the previous one, not on
    // every recomposition.
    LaunchedEffect(channel) {
        model.initChannel(channel.effectivityId, channel.tags)
    }

    val isRefreshing by model.isRefreshing.collectAsState()
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    val scope = rememberCoroutineScope()

    FullScreenPagingList(
        pagingData = model.newsPagingFlow,
        isRefreshing = isRefreshing,
        onRefresh = { launchRefresh(scope, model) },
        modifier = modifier,
        isNetworkAvailable = isNetworkAvailable,
        layoutType = PagingLayoutType.GRID_2_COLUMNS,
        errorContent = shortVideoErrorContent,
        emptyContent = {
            EmptyState(
                "暂无${channel.name}新闻",
            )
        },
        itemKey = ::newsDocKey,
        itemContentType = ::newsContentType,
        itemContent = { news, _ ->
            ShortVideoItem(news, channel.effectivityId)
        },
    )
}

private fun launchRefresh(
    scope: CoroutineScope,
    model: NewListViewModel,
) {
    // The coroutine belongs to the composition's scope, so a refresh still running is cancelled
    // when the screen leaves composition.
    scope.launch {
        model.refresh()
    }
}

/**
 * Keys items by their docId text, so two items with the same docId share a key.
 */
private fun newsDocKey(news: NewsInfoEntity): Any = news.docId.toString()

/**
 * One constant type, since every item here is drawn by ShortVideoItem.
 */
private fun newsContentType(news: NewsInfoEntity): Any = "shortVideo"
