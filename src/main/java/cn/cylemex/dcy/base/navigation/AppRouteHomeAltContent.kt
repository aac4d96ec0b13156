/*
 * Route composable that shows HomeScreen, the same output as AppRouteHomeContent.
 */
package cn.cylemex.dcy.base.navigation

import androidx.compose.runtime.Composable
import cn.cylemex.dcy.base.ui.home.HomeScreen

@Composable
fun AppRouteHomeAltContent() {
    HomeScreen()
}
