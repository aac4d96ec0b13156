/*
 * Shows a full-screen list of reports of one type, split into an all-reports tab and a my-reports
 * tab, with a back bar on top. The tab flag is kept in local state, and each change is passed to
 * ReportViewModel.setType together with the report type. The list then renders whatever
 * reportPagingFlow emits. Pull-to-refresh calls the view model's refresh in a coroutine scope tied
 * to this composition. The refreshing flag and the network flag are collected from flows and
 * passed to the list.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import kotlinx.coroutines.launch

@Composable
fun ReportDetailScreen(
    viewModel: ReportViewModel = hiltViewModel(),
    reportType: ReportType = ReportType.Fact,
    title: String = "爆料",
    onBack: () -> Unit
) {
    // Selected tab: false = all reports, true = my reports
    val isShowMyTab = remember { mutableStateOf(false) }
    // Load the paging data for the initial tab
    LaunchedEffect(Unit) { viewModel.setType(reportType.type, isShowMyTab.value) }
    // On first composition this effect and the Unit effect both run, so setType is called twice
    // with the same arguments; after that only this effect restarts, once per tab switch.
    LaunchedEffect(isShowMyTab.value) { viewModel.setType(reportType.type, isShowMyTab.value) }
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    // This scope is tied to the composable, so a refresh that is still running is cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 頂部banner
        TopBar(title, onBack)
        // TAB
        TabRow(
            selectedTabIndex = if (isShowMyTab.value) 1 else 0,
            containerColor = appTheme.surface
        ) {
            // A false flag selects tab 0 (all) and a true flag selects tab 1 (mine); tapping a tab
            // only flips the flag, and the keyed effect above reloads the data.
            Tab(
                selected = !isShowMyTab.value,
                onClick = { isShowMyTab.value = false },
                text = { Text("全部") }
            )
            Tab(
                selected = isShowMyTab.value,
                onClick = { isShowMyTab.value = true },
                text = { Text("我的") }
            )
        }
        // Items are keyed by report id. Each item is followed by an 8dp spacer except the last, so
        // no gap trails the list.
        FullScreenPagingList(
            pagingData = viewModel.reportPagingFlow,
            isRefreshing = isRefreshing.value,
            onRefresh = { launchRefresh(scope, viewModel) },
            modifier = Modifier.weight(1f),
            isNetworkAvailable = isNetworkAvailable,
            errorContent = { error, retry ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error may have no message, and then the fixed fallback text is shown;
                    // the retry callback comes from the paging list itself.
                    Text(error.message ?: "加载失败")
                    TextButton(onClick = retry) { Text("重试") }
                }
            },
            emptyContent = { EmptyState("暂无${title}内容") },
            itemKey = { reportKey(it) },
            itemContent = { report, isLast ->
                ReportItem(report, { viewModel.reportLikeOperation(it) })
                if (!isLast) Spacer(modifier = Modifier.height(8.dp))
            }
        )
    }
}

/**
 * Wraps the suspending refresh in a launch on the given scope, so the onRefresh callback can stay
 * a plain non-suspending lambda.
 */
private fun launchRefresh(scope: CoroutineScope, model: ReportViewModel) {
    scope.launch {
        model.refresh()
    }
}

/**
 * The key is the report id as a string, so two reports with the same id would share one key.
 */
private fun reportKey(report: ReportEntity): String {
    return report.id.toString()
}

/**
 * Draws a fixed 56dp bar with the back button pinned to the center-start edge and the title
 * centered across the full width, so the title's position does not depend on the icon's size.
 */
@Composable
fun ReportDetailTopBar(title: String, onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(appTheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // The AutoMirrored icon is flipped in right-to-left layouts, so the arrow always
            // points toward the start edge.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = appTheme.textPrimary
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
