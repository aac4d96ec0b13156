package cn.cylemex.dcy.base.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import cn.cylemex.dcy.base.ui.tabs.UnknownRouteScreen

// 未匹配路由时显示的页面内容
internal val UnknownRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val originalRoute = backStackEntry.arguments?.getString("originalRoute") ?: "unknown"
    UnknownRouteScreen(originalRoute)
}
