/*
 * Displays the child channels of one parent channel. It collects the view model's child list and
 * loading flag, asks for a load whenever pid changes, and keeps only entries whose showFlag is 1
 * before choosing a layout. When more than one channel is visible, ChildChannelTabPager keeps a
 * TabRow and a HorizontalPager in step: tapping a tab animates the pager, and the pager's current
 * page is copied back into the selected tab index. The content of every channel is drawn by
 * ChannelScreenDecompose.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.viewmodel.ChildChannelViewModel
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryRed
import kotlinx.coroutines.launch

/**
 * 子栏目容器屏幕
 * 显示父栏目下的所有子栏目
 * 1个子栏目：渲染内容，不显示tab
 * 多个子栏目：显示横向tab，点击跳转
 *
 * @param viewModel 子栏目ViewModel
 * @param pid 父栏目ID
 * @param modifier Modifier
 */
@Composable
fun ChildChannelContainerScreen(
    viewModel: ChildChannelViewModel = hiltViewModel(),
    pid: Long,
    modifier: Modifier = Modifier,
) {
    val childChannels by viewModel.childChannels.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // Keyed on pid, so the load runs again only when the parent id changes. A pid of 0 skips the
    // request and leaves whatever list the view model already holds.
    LaunchedEffect(pid) {
        if (pid != 0L) {
            viewModel.loadChildChannels(pid)
        }
    }

    // The placeholder appears only while nothing has been loaded yet. During a reload, an existing
    // non-empty list stays on screen instead of switching back to the placeholder.
    if (isLoading && childChannels.isNullOrEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "加载中...",
                color = getAppTheme().textTertiary,
            )
        }
        return
    }

    // A null list and a list with no entry whose showFlag is 1 both end up empty here, so both
    // reach the no-data branch below.
    val visibleChannels = childChannels?.filter { it.showFlag == 1 } ?: emptyList()

    when {
        visibleChannels.isEmpty() -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "暂无栏目数据",
                    color = getAppTheme().textTertiary,
                )
            }
        }
        visibleChannels.size == 1 -> {
            ChannelScreenDecompose(visibleChannels[0], modifier.fillMaxSize())
        }
        else -> {
            ChildChannelTabPager(
                channels = visibleChannels,
                modifier = modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Draws a tab for each channel above a swipeable pager. Its only local state is the remembered
 * selected index, and that index always follows the pager's current page.
 */
@Composable
private fun ChildChannelTabPager(
    channels: List<NewsChannelEntity>,
    modifier: Modifier = Modifier,
) {
    // Tab clicks never write this value directly; they only scroll the pager. The highlight
    // therefore moves only after the effect below sees the pager's current page change.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // pageCount is passed as a lambda, so a change in the list size is read without recreating the
    // pager state.
    val pagerState = rememberPagerState(pageCount = { channels.size })
    val coroutineScope = rememberCoroutineScope()

    // Sync tab with pager (e.g. after swipe)
    LaunchedEffect(pagerState.currentPage) {
        selectedTabIndex = pagerState.currentPage
    }

    // getOrNull covers a current page that lies past the end of a shorter list. With no channel,
    // the type check below is false and swiping stays enabled.
    val currentChannel = channels.getOrNull(pagerState.currentPage)
    // Swiping is disabled while a WebView channel is shown
    val isWebViewChannel = currentChannel?.let { it.resolveScreenType() } == ChannelScreenType.WebView

    // Both tab indices are clamped with coerceIn, so a remembered index that has gone stale stays
    // in range. For example, index 3 with two channels becomes 1.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tab 行
        TabRow(
            selectedTabIndex = selectedTabIndex.coerceIn(0, channels.lastIndex),
            modifier = Modifier,
            containerColor = getAppTheme().surface,
            contentColor = getAppTheme().textPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.coerceIn(0, tabPositions.lastIndex)]),
                    color = primaryRed,
                    height = 2.dp,
                )
            },
            divider = {},
        ) {
            // Tabs are added in list order, so a tab's index is also its pager page number, which
            // the click handler relies on.
            channels.forEachIndexed { index, channel ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = {
                        Text(
                            text = channel.name,
                            color = if (selectedTabIndex == index) primaryRed else getAppTheme().textSecondary,
                            fontSize = if (selectedTabIndex == index) 15.sp else 14.sp,
                            fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 1,
                        )
                    },
                )
            }
        }

        // 内容区域
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            userScrollEnabled = !isWebViewChannel,
        ) { page ->
            val channel = channels[page]
            // Each page draws only its own channel, looked up by page index, so page content does
            // not depend on which tab is highlighted.
            ChannelScreenDecompose(channel, Modifier.fillMaxSize())
        }
    }
}
