/*
 * Loads the home channel list from a Hilt view model, flattens its three ordered groups into one
 * list, and shows their names as tabs above a horizontal pager that renders one channel per page.
 * Style settings come from the view model and are handed down through a composition local, with a
 * default config when none has arrived. Three effects work together: one requests the channels
 * once, one chooses the starting page when the list arrives and then sets an initialized flag, and
 * one writes the current page back to the view model only after that flag is set, so the pager's
 * initial page 0 cannot overwrite the saved page.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.news.data.local.LocalNewsStyle
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.CustomTabRowIndicator
import cn.cylemex.news.ui.component.HeaderStyleOne
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.viewmodel.NewHomeViewModel
import kotlinx.coroutines.launch

@Composable
fun NewsHomeScrollerScreen(

) {
    val currentCoroutineScope = rememberCoroutineScope()
    val newHomeViewModel: NewHomeViewModel = hiltViewModel()
    val newsStyleConfig = newHomeViewModel.newsStyleConfig.collectAsState()
    // A new value of this state is what rebuilds the flattened list below and reruns the
    // page-selection effect.
    val newsHomeChannelList = newHomeViewModel.newsHomeChannelList.collectAsState()
    val channelListValue = newsHomeChannelList.value
     // Rebuilt only when the list object changes, in the order fixed, ordered, then unordered
     // channels; a null list gives an empty list and so no tabs or pages.
     val sublist =remember (channelListValue){
         mutableStateListOf<NewsChannelEntity>().apply {
             channelListValue?.let { config->
                 addAll(config.orderFixVoList)
                 addAll(config.orderVoList)
                 addAll(config.orderNoVoList)
             }

         }
     }


    // 2. 从频道列表生成 Tab 标题列表
    val tabTitles =remember(sublist){
         // Sublist is only filled inside its remember block, so a new sublist instance is the only
         // case where the titles need recomputing.
         sublist.map { it.name }
     }

    // 3. 初始化 Pager 状态
     val suppliter =remember(tabTitles) { { tabTitles.size } }

    // The remembered lambda gives the pager the current title count, for example 3 channels give 3
    // pages and an empty list gives 0.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = suppliter)

    // 跟踪 Pager 是否已初始化，防止状态覆盖
    val pagerInitialized = remember { mutableStateOf(false) }

    val pagerCurrentPage = pagerState.currentPage
    val tabSize =  tabTitles.size // 缓存 tabTitles.size

    // Reading these values here makes them keys, so the save effect restarts on a page change, a
    // list size change, or the moment initialization finishes.
    val pagerInitv = pagerInitialized.value // 缓存初始化状态
    // 统一处理 Pager 状态保存逻辑
    LaunchedEffect(pagerCurrentPage, tabSize, pagerInitv) {
        // 只有在已初始化且列表不为空时才保存状态
        if (pagerInitialized.value == true && tabTitles.isNotEmpty()) {
            // Reads size and page again inside the effect rather than trusting the keys, so the
            // check uses the values current when the effect runs.
            val currentTabSize = tabTitles.size
            val currentPage = pagerState.currentPage
            // 安全检查：确保 currentPage 在有效范围内
            if (currentPage >= 0 && currentPage < currentTabSize) {
                // 允许覆盖 savedPagerPage，只要在有效范围内
                newHomeViewModel.savedPagerPage = pagerState.currentPage
            }
        }
    }
    // 初始化：调用列表接口
    LaunchedEffect(Unit) {
        // 调用列表接口
        newHomeViewModel.getHomeChannel()
    }

    // 页面初始化：只有在频道列表加载完成且 Pager 未初始化时才设置页码
    // 不需要监听 savedPagerPage 变化，因为只在首次初始化时使用
    LaunchedEffect(channelListValue) {
        // 只有在频道列表已加载且 Pager 未初始化时才执行
        if (newsHomeChannelList.value != null && sublist.isNotEmpty() && pagerInitialized.value == false) {

            val savedPagerPage = newHomeViewModel.savedPagerPage
            // A saved page outside the list is treated as absent; for example, a saved 5 with only
            // 4 channels falls through to the default search.
            val isValidPage = savedPagerPage >= 0 && savedPagerPage < sublist.size
            if (!isValidPage) {
                // 如果没有缓存页码或页码超出范围，查找默认页（tags 包含 "is_default"）
                val defaultIndex = sublist.indexOfFirst {
                    // Uses a substring match, so any tags text containing "is_default" counts, and
                    // the first such channel wins.
                    !it.tags.isNullOrBlank() && it.tags.contains("is_default")
                }
                // 如果找到默认页则选中，没找到则默认选中"推荐"栏目（如果存在），否则使用第一个
                val targetIndex = defaultIndex.takeIf { it != -1 }
                    ?: sublist.indexOfFirst { it.name == "推荐" }.takeIf { it != -1 }
                    ?: 0
                // 只有在目标页与当前页不同时才设置
                if (targetIndex != pagerState.currentPage) {
                    // Jumps without animation, since this is the initial placement rather than a
                    // user action.
                    pagerState.scrollToPage(targetIndex)
                }
            } else {
                // 如果有缓存的 Pager 当前页码且在有效范围内，且与当前页不同，才还原
                if (savedPagerPage != pagerState.currentPage) {
                    pagerState.scrollToPage(savedPagerPage)
                }
            }
            // Set even when no scroll was needed; once true, later list reloads keep the current
            // page instead of reselecting, and page saving begins.
            pagerInitialized.value = true
        }
    }

    val context = LocalContext.current
    // getOrNull covers the moment when the pager's page is past the end of a shrunken or empty
    // list.
    val currentChannel = sublist.getOrNull(pagerState.currentPage)
    val screenType = currentChannel?.resolveScreenType()
    // Drag paging is turned off while a WebView channel is shown; tab clicks still change pages
    // through the click handler.
    val disableSwipeForWebView = screenType == ChannelScreenType.WebView

    // 获取样式配置，如果为 null 则使用默认配置
    val currentNewsStyleConfig = newsStyleConfig.value
    // Falls back to a default NewsStyleConfig until the view model emits a config.
    val styleConfig = currentNewsStyleConfig ?: NewsStyleConfig()

    CompositionLocalProvider(
        LocalNewsStyle provides styleConfig
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // 使用样式配置构建 Tab 颜色
            HeaderStyleOne(newHomeViewModel) { config->
                    val containerColor =Color.Transparent
                    val selectedContentColor = config.tabSelected
                    val unselectedContentColor =config.tabUnselected
                    val indicatorColor =config.indicatorColor
                    val showIndicator = config.showIndicator
                    // The configured tabHeight value is used as the tab height, in dp.
                    val indicatorHeigth = config.tabHeight.dp
                    val textBold = config.selectedBold
                    val fontsize =config.selectedFontSize.sp
                    val unfontsize = config.unSelectedFontSize.sp
                    if (tabTitles.isNotEmpty()) {
                            // Keyed on scope and pager state so the same handler instance is
                            // reused across recompositions; each click launches an animated scroll
                            // to that tab's page.
                            val onTabClick: (Int) -> Unit = remember(currentCoroutineScope, pagerState) {
                                { page ->
                                    currentCoroutineScope.launch {
                                        pagerState.animateScrollToPage(page)
                                    }
                                }
                            }
                            CustomTabRowIndicator(
                                tabTitles,
                                pagerState,
                                onTabClick,
                                selectedColor = selectedContentColor,
                                unSelectedColor = unselectedContentColor,
                                indicatorColor = indicatorColor,
                                selectedFontSize = fontsize,
                                unSelectedFontSize = unfontsize,
                                selectedBold = textBold,
                                showIndicator = showIndicator,
                                containerColor = containerColor,
                                tabHeight = indicatorHeigth)
                    }
            }
            // 内容区域
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = !disableSwipeForWebView,
            ) { page ->
                if (page < sublist.size) {
                    // The size check guards against the pager composing an index that no longer
                    // exists after the list shrinks.
                    ChannelScreenDecompose(
                        sublist[page],
                        Modifier.weight(1.0f)
                    )
                }
            }


        }
    }
}
