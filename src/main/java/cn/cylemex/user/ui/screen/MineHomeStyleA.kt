/*
 * Builds a scrolling profile screen: a header bound to the view model's user info, then a card
 * with a four-column service grid and a card with a settings list. User info loads on first
 * composition and again when the login activity returns RESULT_OK. Service items are rebuilt when
 * services changes, while settings items are built once and navigate by ARouter path before
 * calling onSettingsClick.
 */
package cn.cylemex.user.ui.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.theme.appTheme
import cn.cylemex.user.R
import cn.cylemex.user.ui.activity.LoginHomeActivity
import cn.cylemex.user.ui.component.MineHeader
import cn.cylemex.user.ui.component.MineServiceGrid
import cn.cylemex.user.ui.component.MineSettingsList
import cn.cylemex.user.ui.config.MineServiceConfig
import cn.cylemex.user.ui.model.MineServiceItem
import cn.cylemex.user.ui.model.MineSettingItem
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 我的页面 - 样式 A：头部（头像、昵称或登录入口）+ 服务网格 + 设置列表。
 *
 * @param services 服务项配置，为空时使用样式 A 的默认服务
 * @param onQuizInfoClick 已登录时点击头部
 * @param onServiceClick 服务项点击
 * @param onSettingsClick 设置项点击（在设置项自身的跳转之后回调）
 */
@Composable
fun MineHomeStyleA(
    services: List<MineServiceConfig.ServiceConfig>? = null,
    onQuizInfoClick: () -> Unit = {},
    onServiceClick: (MineServiceItem) -> Unit = {},
    onSettingsClick: (MineSettingItem) -> Unit = {},
) {
    val context = LocalContext.current
    // The status bar's top inset is converted from pixels to dp, e.g. 72 px at density 3.0 gives
    // 24 dp.
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    val viewModel: MineHomeViewModel = hiltViewModel()
    // The header click below treats a null value as logged out.
    val userInfo by viewModel.userInfo.collectAsState()

    // Keyed on Unit, so the load runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadUserInfo() }
    // 登录页返回 RESULT_OK 时刷新用户信息
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.loadUserInfo()
    }
    // Rebuilt on each recomposition, so it reads the current userInfo: null launches login for a
    // result, anything else calls onQuizInfoClick.
    val onHeaderClick = {
        if (userInfo == null) launcher.launch(Intent(context, LoginHomeActivity::class.java)) else onQuizInfoClick()
    }

    val serviceItems = remember(services) {
        val base = MineServiceConfig.getDefaultStyleAServices()
        // Configs keyed by id supply each item's params; with duplicate ids associateBy keeps the
        // last one, and a null services leaves every params null.
        val configMap = services?.associateBy { it.id }
        (services?.let { MineServiceConfig.getServicesWithConfig(base, it) } ?: base).map { item ->
            MineServiceItem(name = item.name, iconRes = item.iconRes, id = item.id, params = configMap?.get(item.id)?.params)
        }
    }

    // Built once with no key, so it keeps the context and onSettingsClick from the first
    // composition.
    val settingItems = remember {
        // The trailing Unit makes the lambda return Unit instead of the result of navigation.
        val open = { path: String -> ARouter.getInstance().build(path).navigation(context); Unit }
        // Account and privacy go through AccountManager.checkLogin first; the map makes each item
        // run its own navigation, then pass the original unwrapped item to onSettingsClick.
        listOf(
            MineSettingItem("账号设置", R.drawable.module_gog_ic_account_settings, onClick = { AccountManager.checkLogin { open("/user/account_setting") } }),
            MineSettingItem("隐私设置", R.drawable.module_gog_ic_privacy, onClick = { AccountManager.checkLogin { open("/user/privacy_setting") } }),
            MineSettingItem("关于我们", R.drawable.module_gog_ic_about, onClick = { open("/user/about_us") }),
            MineSettingItem("帮助反馈", R.drawable.module_gog_ic_help, onClick = { open("/user/help_feedback") }),
        ).map { item -> item.copy(onClick = { item.onClick(); onSettingsClick(item) }) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.background)
            .verticalScroll(rememberScrollState())
    ) {
        // Header height is 168 dp plus the status bar, e.g. 192 dp with a 24 dp bar.
        MineHeader(168.dp + statusBarHeight, statusBarHeight, TOOLBAR_HEIGHT, 0f, onHeaderClick, userInfo)
        // Each card has 8 dp of vertical padding, so 16 dp separates the two cards.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = appTheme.surface)
        ) {
            MineServiceGrid(services = serviceItems, columnCount = 4, onItemClick = onServiceClick)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = appTheme.surface)
        ) {
            // The items already carry their wrapped onClick, so no callback is passed here.
            MineSettingsList(settings = settingItems)
        }
    }
}
