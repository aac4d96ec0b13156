/*
 * Renders a profile screen whose top bar fades in as the list scrolls, with a header, a service
 * grid and a settings card stacked in one LazyColumn. The LazyListState feeds two derived states:
 * an alpha that both MineToolbar and MineHeader receive, and a flag telling the toolbar that the
 * header has scrolled out. User info and version info come from MineHomeViewModel flows. User info
 * is reloaded on every ON_RESUME and after a login that returns RESULT_OK. A network flag adds an
 * offline banner beneath the toolbar.
 */
package cn.cylemex.user.ui.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.component.NetworkOfflineBanner
import cn.cylemex.theme.SetStatusBarLight
import cn.cylemex.theme.appTheme
import cn.cylemex.user.R
import cn.cylemex.user.ui.activity.LoginHomeActivity
import cn.cylemex.user.ui.component.MineHeader
import cn.cylemex.user.ui.component.MineServiceGrid
import cn.cylemex.user.ui.component.MineSettingsList
import cn.cylemex.user.ui.component.MineToolbar
import cn.cylemex.user.ui.config.MineServiceConfig
import cn.cylemex.user.ui.model.MineServiceItem
import cn.cylemex.user.ui.model.MineSettingItem
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel

/**
 * 我的页面 - 渐变展开样式
 *
 * 特点：
 * 1. 随列表滚动渐变显示顶部背景
 * 2. 包含服务网格和设置列表
 *
 * @param serviceConfigs 服务项配置，为空时使用默认服务列表
 * @param onClickOne 保留参数，未使用
 * @param onClickTwo 保留参数，未使用
 * @param onClickThree 保留参数，未使用
 * @param onServiceClick 服务项点击事件
 * @param onSettingClick 保留参数，未使用
 */
@Composable
fun MineHomeStyleB(
    serviceConfigs: List<MineServiceConfig.ServiceConfig>? = null,
    onClickOne: () -> Unit = {},
    onClickTwo: () -> Unit = {},
    onClickThree: () -> Unit = {},
    onServiceClick: (MineServiceItem) -> Unit = {},
    onSettingClick: (MineSettingItem) -> Unit = {}
) {
    val density = LocalDensity.current
    // 动态获取状态栏高度（单位 dp）
    val statusBarInsets = WindowInsets.statusBars
    // Converts the top status bar inset from pixels to dp with the current density, e.g. 72 px at
    // density 3.0 gives 24.dp.
    val statusBarHeight = with(density) {
        statusBarInsets.getTop(this).toDp()
    }

    // Header 区域高度 = 固定内容高度 + 状态栏高度
    val headerHeight = HEADER_HEIGHT + statusBarHeight
    // Avatar 的固定参数，用于计算渐变范围
    val avatarSize = AVATAR_SIZE
    val bottomPadding = AVATAR_BOTTOM_PADDING
    // avatarTop and avatarBottom both start from headerHeight, so the status bar height cancels
    // out when they are subtracted below.
    val avatarTop = headerHeight - bottomPadding
    val avatarBottom = avatarTop - avatarSize
    // This always works out to half of AVATAR_SIZE: avatarTop - avatarBottom is 56.dp, so
    // avatarCenterY is 28.dp, which sets the length of the fade range.
    val avatarCenterY = (avatarTop - avatarBottom) / 2
    // With a 24.dp status bar this is 48 + 24 = 72.dp, the scroll distance at which
    // isLoginViewGone turns true.
    val totalTopBarHeight = TOOLBAR_HEIGHT + statusBarHeight

    // 初始化 ViewModel
    val viewModel: MineHomeViewModel = hiltViewModel()
    // Both flows are collected into State, so a new user or version value recomposes the toolbar
    // and the header.
    val userInfo by viewModel.userInfo.collectAsState()
    val appVersionInfo by viewModel.versionInfo.collectAsState()
    // Keyed on userInfo, so the derived state is rebuilt for each new value; logged in means only
    // that userInfo is non-null.
    val isLoggedIn = remember(userInfo) {
        derivedStateOf {
            userInfo != null
        }
    }
    val context = LocalContext.current

    // 监听 Activity 生命周期，执行 onResume
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed in
    // onDispose instead of staying attached to a stale lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every resume, so returning from the account or privacy pages refreshes
                // the header; because addObserver brings a new observer up to the current state,
                // this also fires at once if the screen is already resumed.
                viewModel.loadUserInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 监听网络状态
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()

    // 登录 Activity 结果启动器
    val loginActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 登录成功后刷新用户信息
        if (result.resultCode == Activity.RESULT_OK) {
            // A canceled login leaves the current user info untouched.
            viewModel.loadUserInfo()
        }
    }

    // 使用 LazyListState 监听滚动偏移量
    val listState = rememberLazyListState()

    // 计算渐变透明度：顶部为透明，滚动后逐渐变为不透明。
    // 滚动偏移不超过 FADE_START_OFFSET 时为 0f，达到 FADE_START_OFFSET + avatarCenterY 后为 1f，其间线性插值。
    val currentAlpha = remember(listState) {
        // Reads listState inside derivedStateOf, so recomposition happens only when the computed
        // alpha changes, not on every scrolled pixel.
        derivedStateOf {
            // 列表已经滚动过第一个 item（Header），应该完全显示背景
            if (listState.firstVisibleItemIndex > 0) {
                // firstVisibleItemScrollOffset restarts at 0 for each item, so without this branch
                // the alpha would fall back to 0 once the grid or the settings card reached the
                // top.
                1f
            } else {
                val scrollOffsetPx = listState.firstVisibleItemScrollOffset.toFloat()
                val startFadePx = with(density) { FADE_START_OFFSET.toPx() }
                // With FADE_START_OFFSET at 10.dp and avatarCenterY at 28.dp, the fade runs from
                // 10.dp to 38.dp of scroll, converted to pixels at the current density.
                val endFadePx = with(density) { avatarCenterY.toPx() } + startFadePx

                // Example: at 24.dp of scroll the alpha is (24 - 10) / (38 - 10) = 0.5; the first
                // two branches already cover both ends, so coerceIn only catches rounding.
                when {
                    scrollOffsetPx <= startFadePx -> {
                        0f
                    }

                    scrollOffsetPx >= endFadePx -> {
                        1f
                    }

                    else -> {
                        ((scrollOffsetPx - startFadePx) / (endFadePx - startFadePx)).coerceIn(0f, 1f)
                    }
                }
            }
        }
    }
    // 滚动超过顶部栏总高度后，Toolbar 显示登录行
    val isLoginViewGone = remember(listState) {
        // The pixel offset is converted to dp before the comparison, so with a 72.dp top bar at
        // density 3.0 the flag flips at 216 px of header scroll; the index check keeps it true
        // after the offset resets on later items.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                    with(density) { listState.firstVisibleItemScrollOffset.toDp() } >= totalTopBarHeight
        }
    }
    // The flag is true while logged out, or once the alpha reaches 0.8, which with the 10 to 38.dp
    // range happens at 10 + 0.8 × 28 = 32.4.dp of scroll.
    SetStatusBarLight(!isLoggedIn.value || currentAlpha.value >= 0.8f)

    // 未登录时跳转到登录页面
    val clickLoginView = {
        if (!isLoggedIn.value) {
            // Taps while logged in do nothing here; the launcher callback reloads user info only
            // when the login activity returns RESULT_OK.
            loginActivityLauncher.launch(
                Intent(context, LoginHomeActivity::class.java)
            )
        }
    }

    // 根据配置过滤和排序服务项
    val filteredServices = remember(serviceConfigs) {
        // 使用我的页面样式B的默认服务列表
        val services = MineServiceConfig.getDefaultStyleBServices()
        // 合并 customParams（来自 ServiceConfig）到 ServiceItem 对应的 params 中
        val customParamsMap = serviceConfigs?.associateBy { c -> c.id }
        // 如果传入了配置，应用配置
        val filtered = serviceConfigs?.let {
            // A null serviceConfigs skips this call and keeps the full default list; otherwise
            // MineServiceConfig.getServicesWithConfig decides which defaults remain.
            MineServiceConfig.getServicesWithConfig(
                services,
                it
            )
        } ?: services
        // Each item is rebuilt with the params of the config whose id matches; items with no
        // matching config, or no configs at all, get null params, and for duplicate ids
        // associateBy keeps the last config.
        filtered.map { item ->
            val customParams = customParamsMap?.get(item.id)?.params
            MineServiceItem(
                name = item.name,
                iconRes = item.iconRes,
                id = item.id,
                params = customParams
            )
        }
    }

    // 设置项列表
    val settingItems = remember {
        // Remembered without keys, so the click lambdas keep the context from the first
        // composition and are never rebuilt.
        listOf(
            MineSettingItem(
                title = "账号设置",
                iconRes = R.drawable.module_gog_ic_account_settings,
                onClick = {
                    AccountManager.checkLogin {
                        // Account and privacy navigation is handed to AccountManager.checkLogin as
                        // a block, while about and help navigate directly.
                        ARouter.getInstance().build("/user/account_setting").navigation(context)
                    }
                }
            ),
            MineSettingItem(
                title = "隐私设置",
                iconRes = R.drawable.module_gog_ic_privacy,
                onClick = {
                    AccountManager.checkLogin {
                        ARouter.getInstance().build("/user/privacy_setting").navigation(context)
                    }
                }
            ),
            MineSettingItem(
                title = "关于我们",
                iconRes = R.drawable.module_gog_ic_about,
                onClick = { ARouter.getInstance().build("/user/about_us").navigation(context) }
            ),
            MineSettingItem(
                title = "帮助反馈",
                iconRes = R.drawable.module_gog_ic_help,
                onClick = { ARouter.getInstance().build("/user/help_feedback").navigation(context) }
            )
        )
    }

    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Receives the same currentAlpha and clickLoginView as MineHeader, so the toolbar
                // and the header fade together and handle the login tap the same way.
                MineToolbar(
                    currentAlpha.value,
                    statusBarHeight,
                    clickLoginView,
                    TOOLBAR_HEIGHT,
                    true,
                    userInfo,
                    isLoginViewGone.value,
                    appVersionInfo
                )

                // 网络断开提示
                if (!isNetworkAvailable) {
                    // The banner sits inside the topBar column, so it appears below the toolbar
                    // only while NetworkStateManager reports no network.
                    NetworkOfflineBanner()
                }
            }
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                state = listState
            ) {
                // This must stay the first item, because both derived scroll states treat index 0
                // as the header.
                item {
                    MineHeader(
                        headerHeight,
                        statusBarHeight,
                        TOOLBAR_HEIGHT,
                        currentAlpha.value,
                        clickLoginView,
                        userInfo
                    )
                }

                item {
                    MineServiceGrid(
                        filteredServices,
                        4,
                        onServiceClick
                    )
                }

                item {
                    Card(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = appTheme.surface
                        )
                    ) {
                        // The settings rows are placed inside a rounded card tinted with
                        // appTheme.surface.
                        MineSettingsList(
                            settings = settingItems
                        )
                    }
                }

                // 底部距离
                item { Box(modifier = Modifier.height(0.dp)) }
            }
        }
    }
}

// Header 区域高度（内容区，168dp，status bar 高度另算）
private val HEADER_HEIGHT = 168.dp

// toolbar 高度（按钮区 48dp）总高度等于 statusBarHeight + TOOLBAR_HEIGHT
internal val TOOLBAR_HEIGHT = 48.dp

// Avatar 尺寸（用于计算 avatarCenterY）
private val AVATAR_SIZE = 56.dp

// Avatar 底部留白
private val AVATAR_BOTTOM_PADDING = 30.dp

// 开始渐变前需要滚动的距离
private val FADE_START_OFFSET = 10.dp
