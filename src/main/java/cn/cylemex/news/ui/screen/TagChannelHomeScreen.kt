/*
 * Shows a news home screen whose tabs come from the channels fetched for a list of tags. A view
 * model scoped to the given tags is asked once for its channels, and its channel list drives a
 * snapshot tab list that the pager reads for its page count. Tab colors come from a merged header
 * config, with theme colors as fallbacks. Each pager page renders the channel at its index, and
 * swiping is turned off while the current page's channel resolves to a WebView screen type.
 */
package cn.cylemex.news.ui.screen

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.config.rememberMergedHeaderConfig
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.CustomTabRowIndicator
import cn.cylemex.news.ui.component.TagChannelHeader
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.viewmodel.NewHomeViewModel
import cn.cylemex.theme.tabSelected
import cn.cylemex.theme.tabUnselected
import kotlinx.coroutines.launch

/**
 * 新闻首页
 * tab 由 getChannelByTag 返回数据决定，PagerState 同步刷新。
 * 页面类型判定见 [resolveScreenType]。
 */
@Composable
fun TagChannelHomeScreen(tags:List<String>? = listOf("Home")) {

    // 标签使用频道的 name
    val tabs = remember { mutableStateListOf<String>() }
    // Page count is read lazily from tabs, so the pager follows each refill of the tab list
    // without recreating its state.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()

    // 通过 tags 作为 key 隔离不同 tag 实例的 VM 缓存
    val vm: NewHomeViewModel = hiltViewModel(key = tags.toString())
    val newsTagsChannelList by vm.newsTagsChannelList.collectAsState()

    // Keyed by the ViewModel, the request runs once per tags instance when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(vm) {
        // A null tags argument is sent as an empty list.
        vm.getChannelByTag(tags.orEmpty())
    }

    // 根据 getChannelByTag 返回结果动态更新 tab
    LaunchedEffect(newsTagsChannelList) {
        // A null or empty result keeps the previous tabs, so an empty reload does not blank the
        // screen.
        if (!newsTagsChannelList.isNullOrEmpty()) {
            // Tabs are replaced, not appended, so tab index i always names channel i of
            // newsTagsChannelList.
            tabs.clear()
            tabs.addAll(newsTagsChannelList!!.map { it.name })
        }
    }

    // 合并配置
    val context = LocalContext.current
    val mergedConfig = rememberMergedHeaderConfig(context)

    // 从 mergedConfig 解析颜色（解析一次，remember 缓存），解析失败时使用默认颜色
    val selectedTabColor = remember(mergedConfig) {
        // A missing value or a string that parseColor rejects both fall back to the theme color.
        mergedConfig.bottomNavSelectedColor?.let {
            try {
                Color(AndroidColor.parseColor(it))
            } catch (e: Exception) {
                null
            }
        } ?: tabSelected
    }
    val unselectedTabColor = remember(mergedConfig) {
        mergedConfig.bottomNavUnselectedColor?.let {
            try {
                Color(AndroidColor.parseColor(it))
            } catch (e: Exception) {
                null
            }
        } ?: tabUnselected
    }

    // 有 tab 时才渲染页面
    if (tabs.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TagChannelHeader(
                modifier = Modifier.fillMaxWidth()
            ) {
                CustomTabRowIndicator(
                    tabs = tabs,
                    pagerState = pagerState,
                    onTabSelected = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    selectedColor = selectedTabColor,
                    unSelectedColor = unselectedTabColor,
                    tabHeight = 38.dp
                )
            }

            // 按当前选中 tab 的频道判断屏幕类型
            val channelData = newsTagsChannelList?.getOrNull(pagerState.currentPage)
            val currentScreenType = if (channelData != null) channelData.resolveScreenType() else null

            // WebView 页面禁用左右滑动切换
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = currentScreenType != ChannelScreenType.WebView
            ) { pageIndex ->
                newsTagsChannelList?.getOrNull(pageIndex)?.let { ChannelScreenDecompose(it, Modifier.weight(1f)) }
            }
        }
    }
}
