/*
 * Shows the live rooms held by the view model as a two-column grid of cover-and-title cards, and
 * opens a room by routing its id to a detail path. On entry the list is reloaded from scratch
 * once. After that, a flag derived from the grid's layout asks the view model for the next page
 * whenever the last visible card gets near the end. An empty list that is not loading shows an
 * empty state in place of the grid.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.LiveRoomEntity
import cn.cylemex.news.ui.viewmodel.LiveViewModel
import cn.cylemex.theme.appTheme
import coil.compose.AsyncImage
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 直播间列表：两列网格，滑到底部加载下一页，点击进入直播间
 */
@Composable
fun LiveScreen(viewModel: LiveViewModel = hiltViewModel(), modifier: Modifier = Modifier) {
    val liveRoomList by viewModel.liveRoomList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val gridState = rememberLazyGridState()
    // True when the last visible index is at or past the second-to-last item: with 10 items and
    // index 8 visible, 8 >= 8 holds. With no items, -1 >= -2 also holds, which is why the paging
    // effect also checks that the list is non-empty.
    val reachedEnd by remember {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= gridState.layoutInfo.totalItemsCount - 2
        }
    }

    LaunchedEffect(Unit) { viewModel.getLiveRoomList(reset = true) }
    // Runs only when the flag changes, so a load that adds items turns it false until the user
    // scrolls near the new end again.
    LaunchedEffect(reachedEnd) {
        if (reachedEnd && liveRoomList.isNotEmpty()) viewModel.getLiveRoomList()
    }

    // While the first load is running, the list is empty but the grid is still shown, just with no
    // cards.
    if (liveRoomList.isEmpty() && !isLoading) {
        EmptyState("暂无直播", modifier)
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp)
    ) {
        // Room ids double as lazy keys, so they must be unique across all loaded pages.
        items(liveRoomList, key = { it.id }) { room ->
            LiveRoomItem(room) { openLiveRoomDetail(room) }
        }
    }
}

@Composable
private fun LiveRoomItem(room: LiveRoomEntity, onClick: () -> Unit) {
    Column(modifier = Modifier.padding(4.dp).clickable(onClick = onClick)) {
        AsyncImage(
            model = room.coverImage,
            contentDescription = room.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(4.dp))
        )
        Text(
            text = room.title,
            color = appTheme.textPrimary,
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

private fun openLiveRoomDetail(room: LiveRoomEntity) {
    ARouter.getInstance().build("/live/channel/detail").withLong("liveRoomId", room.id).navigation()
}
