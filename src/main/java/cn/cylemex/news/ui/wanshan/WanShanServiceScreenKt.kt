/*
 * Chooses the service tab's content from the tab-state page value: the WanShan home is shown until
 * it asks to switch, then the news home scroller.
 */
package cn.cylemex.news.ui.wanshan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.news.ui.screen.NewsHomeScrollerScreen
import cn.cylemex.news.ui.viewmodel.LocalWanShanTabStateViewModel
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel

@Composable
fun WanShanServiceScreen() {
    val tabStateViewModel =  LocalWanShanTabStateViewModel.current
    val value = hiltViewModel<WanShanTabStateViewModel>()
    // A provided view model wins, so the page value is shared with its provider; otherwise the
    // Hilt one is used.
    val model = tabStateViewModel?: value
    when (model.currentPage.collectAsState().value) {
        0 -> { // 去首页
            WanShanHomeScreen(){ model.toNormalHome() }
        }
        //正常首页
        else -> {
            NewsHomeScrollerScreen()
        }

    }
}
