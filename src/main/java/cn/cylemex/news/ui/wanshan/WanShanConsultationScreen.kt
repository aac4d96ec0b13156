/*
 * Renders the consultation tab: a heading, two entry buttons and the public consultation list from
 * ConsultationViewModel. Both entry buttons hand their ARouter navigation to
 * AccountManager.checkLogin. The list chooses between spinner, empty state and rows as
 * MineConsultListScreen does. Here an empty list also offers a refresh button, and a loading list
 * gets a trailing spinner row. LoadMoreEffect, shared with MineConsultListScreen, turns the scroll
 * position of listState into viewModel.loadMore calls.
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.ConsultEntity
import cn.cylemex.news.ui.viewmodel.ConsultationViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 问诊 tab：“我要咨询”“我的咨询”入口与公开咨询列表，滑到倒数第 3 条时加载下一页。
 */
@Composable
fun WanShanConsultationScreen(viewModel: ConsultationViewModel = hiltViewModel()) {
    val consultList by viewModel.consultList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val listState = rememberLazyListState()
    LoadMoreEffect(listState) { viewModel.loadMore() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.background)
            .statusBarsPadding()
    ) {
        Text(
            text = "问诊",
            color = appTheme.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 14.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            ConsultEntry("我要咨询", primaryRed, Modifier.weight(1f)) {
                AccountManager.checkLogin { ARouter.getInstance().build("/news//add_consult").navigation() }
            }
            ConsultEntry("我的咨询", Color(0xFF0075EB), Modifier.weight(1f)) {
                AccountManager.checkLogin { ARouter.getInstance().build("/news/mine_consult").navigation() }
            }
        }
        when {
            consultList.isEmpty() && isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            // With no rows, LoadMoreEffect cannot fire, so this state adds a button that calls
            // viewModel.refresh.
            consultList.isEmpty() -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                EmptyState(message = "暂无咨询")
                Button(onClick = viewModel::refresh) { Text("刷新") }
            }
            else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(top = 12.dp)) {
                items(consultList, key = ConsultEntity::id) { item ->
                    ConsultationItem(item) {
                        ARouter.getInstance().build("/news//consult_detail").withLong("consultId", item.id).navigation()
                    }
                }
                // The footer spinner is one more item and counts in LoadMoreEffect's total. With
                // 20 rows plus the footer, totalItemsCount is 21 and the trigger needs a last
                // visible index of 18 or more.
                if (isLoading) item { Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) { CircularProgressIndicator() } }
            }
        }
    }
}

@Composable
private fun ConsultEntry(text: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    // Padding comes after background and clickable, so the 12dp vertical padding is both colored
    // and part of the tap target.
    Text(
        text = text,
        color = Color.White,
        fontSize = 15.sp,
        modifier = modifier
            .background(color, RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun ConsultationItem(item: ConsultEntity, onClick: () -> Unit) {
    // ifEmpty falls back to title only when positionTitle is empty; a positionTitle of spaces is
    // shown as is. Long text stops at two lines with an ellipsis.
    Text(
        text = item.positionTitle.ifEmpty { item.title },
        color = appTheme.textPrimary,
        fontSize = 15.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 15.dp, vertical = 14.dp)
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = 15.dp), thickness = 0.5.dp, color = appTheme.divider)
}

/** 最后可见项到达倒数第 3 条时调用 [onLoadMore] */
@Composable
internal fun LoadMoreEffect(listState: LazyListState, onLoadMore: () -> Unit) {
    // Keyed on listState, so the collection restarts only when a different state object is passed
    // in.
    LaunchedEffect(listState) {
        // snapshotFlow reruns this block when the layout info it reads changes, and emits only
        // when the Boolean differs from the previous one. As a result, onLoadMore runs once per
        // entry into the last three items, not on every scroll frame. If a load adds no items the
        // value stays true, and nothing more is called until it turns false and back.
        snapshotFlow {
            val info = listState.layoutInfo
            // -1 stands for no visible item. The totalItemsCount > 0 test matters because with 0
            // items the bound is -3, and -1 >= -3 would be true. With 20 items and a last index of
            // 17, 17 >= 17 triggers.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 3
        }.collect { if (it) onLoadMore() }
    }
}
