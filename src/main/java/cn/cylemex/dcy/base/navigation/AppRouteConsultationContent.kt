/*
 * Route composable that shows WanShanConsultationScreen and passes it no arguments.
 */
package cn.cylemex.dcy.base.navigation

import androidx.compose.runtime.Composable
import cn.cylemex.news.ui.wanshan.WanShanConsultationScreen

@Composable
fun AppRouteConsultationContent() {
    WanShanConsultationScreen()
}
