/*
 * Route composable that renders WanShanTravelScreen and passes it no arguments.
 */
package cn.cylemex.dcy.base.navigation

import androidx.compose.runtime.Composable
import cn.cylemex.news.ui.wanshan.WanShanTravelScreen

@Composable
fun AppRouteTravelContent() {
    WanShanTravelScreen()
}
