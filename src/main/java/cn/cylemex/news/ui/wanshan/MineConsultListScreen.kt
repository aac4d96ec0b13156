/*
 * Lists consultations from MineConsultListViewModel under a title bar and opens a detail route for
 * a tapped row. consultList and isLoading are collected as state. LoadMoreEffect, declared in
 * WanShanConsultationScreen.kt, calls loadMore when the last visible row nears the end.
 * MineConsultItem draws one row: the title, then the submit time and status, followed by a
 * divider.
 */
package cn.cylemex.news.ui.wanshan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.MineConsultingEntity
import cn.cylemex.news.ui.viewmodel.MineConsultListViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 我的咨询：本人提交的咨询（标题、提交时间、审核状态），点击查看详情。
 */
@Composable
fun MineConsultListScreen(viewModel: MineConsultListViewModel = hiltViewModel(), onBack: () -> Unit) {
    val consultList by viewModel.consultList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val listState = rememberLazyListState()
    // While the list is empty, listState is not attached to any LazyColumn, so totalItemsCount
    // stays 0 and no load-more call is made.
    LoadMoreEffect(listState) { viewModel.loadMore() }

    Scaffold(topBar = { CommonTopAppBar(title = "我的咨询", onBack = onBack) }, containerColor = appTheme.background) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Loading is checked before emptiness. An empty list shows a spinner until loading
            // stops and only then the empty message; once rows exist, further loading shows no
            // indicator on this screen.
            when {
                consultList.isEmpty() && isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                consultList.isEmpty() -> EmptyState(message = "暂无咨询")
                else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by id, so ids must be unique in the list; a duplicate key
                    // makes LazyColumn throw.
                    items(consultList, key = MineConsultingEntity::id) { item ->
                        MineConsultItem(item) {
                            // The detail page receives the row's id as the Long extra "consultId".
                            ARouter.getInstance().build("/news//consult_detail").withLong("consultId", item.id).navigation()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MineConsultItem(item: MineConsultingEntity, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(item.title, color = appTheme.textPrimary, fontSize = 15.sp)
        Row {
            // weight(1f) gives the submit time all the remaining width, which pushes the status to
            // the right edge.
            Text(item.submitTime, color = appTheme.textTertiary, fontSize = 12.sp, modifier = Modifier.weight(1f))
            Text(item.statusString, color = primaryRed, fontSize = 12.sp)
        }
    }
    // The divider is emitted after the Column, as its sibling inside the caller's list item.
    HorizontalDivider(thickness = 0.5.dp, color = appTheme.divider)
}
