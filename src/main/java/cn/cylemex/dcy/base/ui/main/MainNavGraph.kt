/*
 * Builds the app's main navigation host and fills its graph. MainNavGraph pads the host above the
 * bottom bar, and its NavHost builder calls registerNavRoutes. That function registers routes in a
 * fixed order: every AppRoute entry with its status bar style, then the optional dcy routes found
 * by reflection, then a fallback destination for unknown routes. The style map passes unchanged
 * from the caller down to each registration.
 */
package cn.cylemex.dcy.base.ui.main

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import cn.cylemex.dcy.base.navigation.AppRoute
import com.blankj.utilcode.util.LogUtils

@Composable
fun MainNavGraph(
    navController: NavHostController,
    startDestination: String,
    tabStatusBarStyles: Map<String, String?> = emptyMap(),
    modifier: Modifier = Modifier
) {
    // With a 24dp system bar inset this is 24dp, so the host ends up padded by 74dp at the bottom.
    val bottomInset = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    // Leave room for the 50dp bottom navigation bar plus the system bar inset
    val bottomPadding = 50.dp + bottomInset

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier.padding(bottom = bottomPadding),
        builder = { registerNavRoutes(tabStatusBarStyles, this) }
    )
}

private fun registerNavRoutes(
    tabStatusBarStyles: Map<String, String?>,
    navGraph: NavGraphBuilder
) {
    // AppRoute entries are registered before the dcy and fallback routes.
    AppRoute.entries.forEach { route ->
        LogUtils.d("route ", route)
        // A route with no key in the style map gets null here.
        route.register(navGraph, tabStatusBarStyles[route.route])
    }

    // 反射注册 dcy 模块路由（dcy 模块作为可选依赖）
    registerDcyRoutesReflectively(navGraph, tabStatusBarStyles)

    // 未知或无效路由的处理
    navGraph.composable("unknown/{originalRoute}", content = UnknownRouteLambda)
}

/**
 * 通过反射注册 dcy 模块的路由
 */
private fun registerDcyRoutesReflectively(
    navGraph: NavGraphBuilder,
    tabStatusBarStyles: Map<String, String?>
) {
    // A missing class is logged at debug level and skipped. Any other failure is logged as an
    // error and swallowed. This includes a missing method or an exception thrown inside the call,
    // which reflection wraps. Navigation setup continues either way.
    try {
        // 反射获取 DcyNavGraphKt 类
        val clazz = Class.forName("cn.cylemex.dcy.navigation.DcyNavGraphKt")

        // 获取 registerDcyRoutes 方法
        val method = clazz.getMethod(
            "registerDcyRoutes",
            NavGraphBuilder::class.java,
            Map::class.java
        )

        // 调用注册方法
        method.invoke(null, navGraph, tabStatusBarStyles)

        // The receiver is null because a Kotlin top-level function compiles to a static method of
        // its file's Kt class; Map::class.java matches its java.util.Map parameter.
        LogUtils.d("✅ dcy routes registered reflectively")
    } catch (e: ClassNotFoundException) {
        // dcy 模块不存在，忽略
        LogUtils.d("dcy module not present, skipping dcy route registration")
    } catch (e: Exception) {
        // 其他异常：方法不存在等情况
        LogUtils.e("Failed to register dcy routes: ${e.message}")
    }
}
