/*
 * Renders the profile tab by choosing one of several layouts from the app config. It finds the tab
 * whose router is "profile" and reads two parameters from it: a style string and a raw service
 * list, which it parses. The style picks a layout. Layouts A, B and C receive the parsed services
 * and a shared click handler that hands a service item and the current Context to
 * MineServiceRouter.
 */
package cn.cylemex.dcy.base.ui.mine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.cylemex.user.ui.model.MineServiceItem

@Composable
fun ProfileScreen(userId: String) {
    val context = LocalContext.current

    // 从配置中获取样式和服务项
    val (style, services) = remember {
        val profileTab = cn.cylemex.dcy.base.App.appConfig.tabs.firstOrNull { it.router == "profile" }
        // The style is "scroller" if the tab is missing, has no style parameter, or that value is
        // not a String.
        val styleValue = profileTab?.params?.get("style") as? String ?: "scroller"
        val servicesList = profileTab?.params?.get("services") as? List<*>
        // The services stay null if the parameter is missing or not a List, and that null is
        // passed on to layouts A, B and C.
        val parsedServices = servicesList?.let { cn.cylemex.user.ui.config.MineServiceConfig.parseServiceConfigs(it) }
        styleValue to parsedServices
    }

    // 统一的点击事件处理
    val onServiceClick = { serviceItem: MineServiceItem ->
        // 使用路由跳转
        cn.cylemex.user.ui.router.MineServiceRouter.navigate(serviceItem, context)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Matching ignores case, so "a" selects A. The default "scroller" becomes "SCROLLER",
        // matches no branch, and falls through to else.
        when (style.uppercase()) {
            "A" -> {
                cn.cylemex.user.ui.screen.MineHomeStyleA(
                    services = services,
                    onQuizInfoClick = { /* 测验信息 */ },
                    onServiceClick = onServiceClick,
                    onSettingsClick = { setting -> /* 设置项点击 */ }
                )
            }
            "B" -> {
                cn.cylemex.user.ui.screen.MineHomeStyleB(
                    serviceConfigs = services,
                    onClickOne = { /* 头像编辑 */ },
                    onClickTwo = { /* 昵称编辑 */ },
                    onClickThree = { /* 测验信息编辑 */ },
                    onServiceClick = onServiceClick,
                    onSettingClick = { setting -> /* 设置项点击 */ }
                )
            }
            "C" -> {
                cn.cylemex.user.ui.screen.MineHomeStyleC(
                    services = services,
                    onServiceClick = onServiceClick,
                    onSettingItemClick = { setting -> /* 设置项点击 */ }
                )
            }
            "WANSHAN" -> {
                // The WanShan and scroller layouts receive neither the services nor the click
                // handler.
                cn.cylemex.user.ui.screen.MineHomeStyleWanShan()
            }
            else -> {
                // 默认使用 scroller 样式
                cn.cylemex.user.ui.screen.MineHomeScrollerCompose()
            }
        }
    }
}
