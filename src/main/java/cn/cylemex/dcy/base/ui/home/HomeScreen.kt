/*
 * Fills the available space with the news home scroller, adding only the full-size box around it.
 */
package cn.cylemex.dcy.base.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.news.ui.screen.NewsHomeScrollerScreen

@Composable
fun HomeScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        NewsHomeScrollerScreen()
    }
}
