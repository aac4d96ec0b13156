/*
 * Route composable that renders WanShanServiceScreen and passes it no arguments.
 */
package cn.cylemex.dcy.base.navigation

import androidx.compose.runtime.Composable
import cn.cylemex.news.ui.wanshan.WanShanServiceScreen

@Composable
fun AppRouteServiceContent() {
    WanShanServiceScreen()
}
