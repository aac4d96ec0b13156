/*
 * Route composable that renders HomeScreen with no arguments or state.
 */
package cn.cylemex.dcy.base.navigation

import androidx.compose.runtime.Composable
import cn.cylemex.dcy.base.ui.home.HomeScreen

@Composable
fun AppRouteHomeContent() {
    HomeScreen()
}
