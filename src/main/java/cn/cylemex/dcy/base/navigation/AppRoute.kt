/*
 * Defines the app's navigation routes, each with a base route string and a default status bar
 * style keyword, and registers them as Compose destinations. register builds each destination's
 * route pattern and optional query arguments, then wraps its screen in ApplyStatusBarStyle. The
 * style is the caller's override when given, otherwise the entry's default. Callers invoke
 * register once per entry while building the NavGraphBuilder.
 */
package cn.cylemex.dcy.base.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cn.cylemex.dcy.base.ui.home.TagChannelScreen
import cn.cylemex.dcy.base.ui.mine.ProfileScreen
import cn.cylemex.news.ui.screen.CaiShiScreen
import cn.cylemex.news.ui.screen.MessageScreen
import cn.cylemex.theme.ApplyStatusBarStyle
import com.blankj.utilcode.util.LogUtils

/**
 * 应用导航模块的静态配置表。
 *
 * 集中维护每条路由及其默认状态栏样式，并负责把路由注册到导航图。
 */
enum class AppRoute(val route: String, val defaultStatusBarStyle: String) {
    // 首页
    HOME("home", "white"),
    // 视频
    VIDEO("video", "auto"),
    // 彩视
    CAISHI("caishi", "auto"),
    // 信息
    INFO("info", "black"),
    // 我的,卷起来
    PROFILE("profile", "scroll_dynamic"),
    // 服务
    WANSHAN_SERVICE("wanshan_service", "white"),
    // 游历
    WANSHAN_TRAVEL("wanshan_travel", "white"),
    // 问诊
    WANSHAN_CONSULTATION("wanshan_consultation", "white"),
    // 消息
    MESSAGE("message", "auto");

    /**
     * SUPPORTED_SET holds only the base strings, such as "caishi", not the registered patterns
     * such as "caishi?name={name}".
     */
    companion object {

        /** 支持的路由集合，用于快速判断路由是否受支持。 */
        val SUPPORTED_SET: Set<String> = entries.map { it.route }.toSet()
    }

    /**
     * 注册路由并绑定 Compose 入口。
     */
    fun register(navGraph: NavGraphBuilder, statusBarStyle: String? = null) {
        // 未指定样式时使用路由的默认状态栏样式
        val finalStyle = statusBarStyle ?: defaultStatusBarStyle

        // Each entry needs a branch here to get a destination; entries sharing a screen layout can
        // share one branch, as VIDEO and INFO do.
        when (this) {
            // The log runs on every composition of the home destination and prints both the
            // override (possibly null) and the default style.
            HOME -> navGraph.composable(route = route) {
                LogUtils.d("finalStyle ", statusBarStyle, defaultStatusBarStyle)
                ApplyStatusBarStyle(finalStyle) { AppRouteHomeContent() }
            }

            // The name query argument is optional, so "caishi" shows the title "彩视" and
            // "caishi?name=Food" shows "Food".
            CAISHI -> navGraph.composable(
                route = "$route?name={name}",
                arguments = listOf(navArgument("name") {
                    defaultValue = "彩视"  // 这里设置默认值
                })
            ) { entry ->
                val contentId = entry.arguments?.getString("name") ?: "彩视"
                ApplyStatusBarStyle(finalStyle) {
                    CaiShiScreen(title = contentId)
                }
            }

            // With no userId query argument, ProfileScreen receives "guest".
            PROFILE -> navGraph.composable(
                route = "$route?userId={userId}",
                arguments = listOf(navArgument("userId") {
                    defaultValue = "guest"  // 这里设置默认值
                })
            ) { entry ->
                val userId = entry.arguments?.getString("userId") ?: "guest"
                ApplyStatusBarStyle(finalStyle) { ProfileScreen(userId) }
            }

            // Tags arrive as one comma-separated string, so "a,b" becomes ["a", "b"]; the empty
            // default splits into a single empty string.
            VIDEO,
            INFO -> navGraph.composable(
                route = "$route?tags={tags}",
                arguments = listOf(navArgument("tags") {
                    defaultValue = ""
                })
            ) { entry ->
                val tags: List<String> = entry.arguments?.getString("tags")
                    ?.split(',')
                    ?: emptyList()
                ApplyStatusBarStyle(finalStyle) { TagChannelScreen(tags) }
            }

            // The three service-area routes take no arguments and match only their exact base
            // string.
            WANSHAN_SERVICE -> navGraph.composable(
                route = route
            ) {
                ApplyStatusBarStyle(finalStyle) { AppRouteServiceContent() }
            }

            WANSHAN_TRAVEL -> navGraph.composable(route = route) {
                ApplyStatusBarStyle(
                    finalStyle,
                ) { AppRouteTravelContent() }
            }

            WANSHAN_CONSULTATION -> navGraph.composable(route = route) {
                ApplyStatusBarStyle(
                    finalStyle,
                ) { AppRouteConsultationContent() }
            }

            MESSAGE -> navGraph.composable(route = route) {
                ApplyStatusBarStyle(
                    finalStyle,
                ) { MessageScreen() }
            }
        }
    }
}
