/*
 * Shows reports from the view model's paging flow in a full-screen list with pull-to-refresh,
 * using the view model's refresh state and the global network state. On first composition it
 * passes the starting report type to the view model. Any touch or scroll on the list briefly
 * raises a shared collapse flag that every item receives.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.viewmodel.ReportViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.backgroundLight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun MyReportListScreen(
    viewModel: ReportViewModel = hiltViewModel(),
    initialType: ReportType = ReportType.Fact,
    title: String = "我的发布",
    modifier: Modifier = Modifier,
) {
    // Read by every ReportItem during composition, so one write reaches all visible items at once.
    val shouldCollapseAll = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Keyed on Unit, so it runs only when the screen enters composition; a later change to
    // initialType does not call setType again.
    LaunchedEffect(Unit) {
        viewModel.setType(initialType.type, true)
    }
    // Any list interaction briefly signals all items to collapse.
    LaunchedEffect(listState) {
        // Every interaction maps to true, so the collapse pulse runs on each scroll or touch.
        listState.interactionSource.interactions.map {
            true
        }.collect {
            if (it) {
                // Each pulse waits 100 ms, holds the flag true for 500 ms, then clears it, about
                // 600 ms in all. The collector handles interactions one at a time, so a burst of
                // interactions gives pulses one after another rather than overlapping ones.
                kotlinx.coroutines.delay(100)
                shouldCollapseAll.value = true
                kotlinx.coroutines.delay(500)
                shouldCollapseAll.value = false
            }
        }
    }
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val scope = rememberCoroutineScope()
    // NetworkStateManager is a shared object, so this value is the same on every screen that reads
    // it.
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundLight),
        contentAlignment = Alignment.BottomEnd
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FullScreenPagingList(
                pagingData = viewModel.reportPagingFlow,
                isRefreshing = isRefreshing,
                onRefresh = {
                    refreshReport(scope, viewModel)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(appTheme.surface),
                isNetworkAvailable = isNetworkAvailable,
                errorContent = { error, _ ->
                    EmptyState(
                        message = error.message.orEmpty(),
                    )
                },
                emptyContent = {
                    EmptyState(
                        message = "暂无${title}内容",
                    )
                },
                itemKey = { reportKey(it) },
                itemContent = { item, isLast ->
                    ReportItem(
                        report = item,
                        onLikeClick = { viewModel.reportLikeOperation(it) },
                        shouldCollapse = shouldCollapseAll.value,
                        showOfficial = true
                    )
                    if (!isLast) Spacer(modifier = Modifier.height(8.dp))
                },
                listState = listState
            )
        }
    }
}

/**
 * onRefresh is not a suspend function, so the suspending refresh runs in the composition's scope
 * and is cancelled when the screen leaves composition.
 */
private fun refreshReport(
    scope: CoroutineScope,
    model: ReportViewModel
){
    scope.launch {
        model.refresh()
    }
}

/**
 * Keys come only from the id, so two reports with the same id get the same key.
 */
private fun reportKey(item: ReportEntity): String = item.id.toString()
