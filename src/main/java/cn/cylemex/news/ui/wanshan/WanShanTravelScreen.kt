/*
 * Shows a travel news screen: a styled tab row over a horizontal pager with one page per travel
 * channel loaded by TravelViewModel. Channel data flows from the view model's channels state into
 * a local list of tab titles, and that list decides both the tab labels and the pager's page
 * count. Toasts requested through the view model's uiEffect flow are shown here. Nothing is drawn
 * until at least one channel name has been copied into the list.
 */
package cn.cylemex.news.ui.wanshan

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.CustomTabRowIndicator
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.viewmodel.TravelViewModel
import kotlinx.coroutines.launch

@Composable
fun WanShanTravelScreen(model: TravelViewModel = hiltViewModel()) {
    // Tab titles copied from channels; remembered so they survive recomposition, and observable so
    // the tab row and pager update when it changes.
    val list = remember { mutableStateListOf<String>() }
    // The page count is a lambda that reads list.size each time, so the pager picks up new titles
    // without a new state object.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { list.size })
    val scope = rememberCoroutineScope()
    val channels by model.channels.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once and lasts as long as the screen stays composed;
    // ShowDialog effects are received but do nothing.
    LaunchedEffect(Unit) {
        model.uiEffect.collect {
            when(it){
                is UiEffect.ShowToast -> {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT) .show()
                }
                is UiEffect.ShowDialog -> {}
            }
        }
    }
    // 在 LaunchedEffect 中执行副作用
    LaunchedEffect(Unit) {
        // Keyed on Unit, so channels are requested once per entry into composition, not on every
        // recomposition.
        model.loadTravelChannels()
    }
    LaunchedEffect(channels) {
        // An empty emission leaves the list untouched, so tabs from an earlier non-empty load stay
        // on screen.
        if (channels.isNotEmpty()) {
            list.clear()
            list.addAll(channels.map { it.name })
        }
    }
    if (list.isNotEmpty()) {
        Column(modifier =Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            // The header lambda's first argument is ignored; channelStyle supplies the tab
            // colours, font sizes, boldness and indicator flag below.
            WanShanHeader(model){_,channelStyle->
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                    Spacer(modifier = Modifier.height(10.dp))
                    CustomTabRowIndicator(
                        tabs = list,
                        pagerState = pagerState,
                        onTabSelected = {
                            scope.launch { pagerState.animateScrollToPage(it) }
                        }, selectedColor = channelStyle.tabSelected ,unSelectedColor=channelStyle.tabUnselected, showIndicator = channelStyle.showIndicator, selectedFontSize = channelStyle.selectedFontSize.sp,unSelectedFontSize = channelStyle.unSelectedFontSize.sp, selectedBold = channelStyle.selectedBold, tabHeight = 38.dp)
                }

            }
            // Pager 内容
            val currentChannel = channels.getOrNull(pagerState.currentPage)
            // Swiping is turned off while the current page's channel resolves to WebView; when no
            // channel exists at that index, swiping stays enabled.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = currentChannel?.let {
                    // 如果是内嵌网页，禁用横向切换；否则正常切换
                    it.resolveScreenType() != ChannelScreenType.WebView
                } ?: true
            ) { page ->
                // 用户看到哪个，就匹配哪个
                channels.getOrNull(page)?.let { ChannelScreenDecompose(it, Modifier.weight(1F)) }
            }
        }
    }

}
