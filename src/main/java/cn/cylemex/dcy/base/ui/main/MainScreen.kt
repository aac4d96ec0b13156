/*
 * Builds the app's main shell: a bottom tab bar driven by server tab configs, and the screen that
 * hosts it together with first-launch privacy consent, the update download and install flow, and
 * double-back-to-exit. MainScreen collects MainViewModel flows and maps the tab configs into
 * DynamicBottomNavItem values. From these it derives the start destination and a
 * route-to-status-bar-style map, and hands them to MainNavGraph inside a Scaffold whose bottom bar
 * is BottomNavigationBar. One WanShanTabStateViewModel is created here, passed to the bar, and
 * provided through LocalWanShanTabStateViewModel, so the bar and the pages share that instance.
 * Tab highlighting is not stored anywhere; on each recomposition it is derived from the navigation
 * back stack.
 */
package cn.cylemex.dcy.base.ui.main

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import cn.cylemex.core.config.rememberMergedHeaderConfig
import cn.cylemex.core.navigation.RouteBuilder
import cn.cylemex.dcy.base.navigation.AppRoute
import cn.cylemex.dcy.base.ui.splash.MainViewModel
import cn.cylemex.dcy.base.ui.tabs.DynamicBottomNavItem
import cn.cylemex.dcy.base.ui.tabs.TabIcons
import cn.cylemex.dcy.base.utils.AppUpdateManager
import cn.cylemex.news.ui.component.WxJumpConfirmDialog
import cn.cylemex.news.ui.viewmodel.LocalWanShanTabStateViewModel
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.tabSelected
import cn.cylemex.theme.tabUnselected
import com.blankj.utilcode.util.LogUtils
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

/**
 * Renders one equal-width column per item and highlights the one whose base route matches the
 * current destination. A tap on an unselected tab navigates to it. A tap on the already selected
 * WANSHAN_SERVICE tab does not navigate; it flips wanShanState between its two home modes instead.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    items: List<DynamicBottomNavItem>,
    wanShanState: WanShanTabStateViewModel? = null,
    selectedColor: Color = tabSelected,
    unselectedColor: Color = tabUnselected,
    modifier: Modifier = Modifier
) {
    // Observing the back stack as state makes the bar recompose after every navigation, so the
    // highlight follows back presses and in-page navigation as well as taps.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null before the graph has a destination, and then no item is selected. The query
    // part is cut off before comparing, so a route such as "news?id={id}" matches an item whose
    // baseRoute is "news".
    val currentRoute = navBackStackEntry?.destination?.route

    // 保留灰色分割线
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // The modifier chain puts background before windowInsetsPadding and height after
                // it. The surface colour therefore fills the system navigation bar area, while the
                // 56dp row sits above that inset.
                drawLine(
                    color = Color.Black.copy(alpha = 0.08f),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .background(appTheme.surface)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 遍历 底部菜单项
        items.forEach { item ->

            val selected = currentRoute?.substringBefore('?') == item.baseRoute

            // This is remembered per loop position, giving each tab its own source; it exists only
            // to feed clickable, since the ripple is turned off.
            val interactionSource = remember { MutableInteractionSource() }
            // weight(1f) gives every item an equal share of the width, for example a quarter each
            // with four tabs.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable(
                        indication = null, // disable ripple
                        interactionSource = interactionSource
                    ) {

                        // 如果当前路由与点击的路由相同,并且当前是 万山乡 菜单项
                        if(selected && item.baseRoute == AppRoute.WANSHAN_SERVICE.route){
                            LogUtils.d("进入  ")
                            // With no wanShanState, a repeat tap on the selected WanShan tab does
                            // nothing at all.
                            if(wanShanState!=null){
                                if(wanShanState.isNormalHome()){
                                    // These two calls alternate on each repeat tap: a normal home
                                    // switches to the WanShan home, and any other state switches
                                    // back to normal.
                                    wanShanState.toWanShanHome()
                                } else {
                                    wanShanState.toNormalHome()
                                }
                            }
                        } else {
                            // The route is rebuilt from baseRoute plus the item's params each
                            // time. This branch also covers re-tapping any selected tab other than
                            // WanShan.
                            navController.navigate(
                                RouteBuilder.buildRouteWithParams(item.baseRoute, item.params)
                            ) {
                                // Popping up to the start destination with saveState, and
                                // reopening with restoreState, keeps a separate saved back stack
                                // for each tab instead of stacking tabs on top of each other.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                // Prevents a second copy of the destination when the tapped tab is
                                // already on top.
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon and label take the same selected flag, so they always switch colour
                // together.
                Icon(
                    painter = painterResource(id = item.iconResId),
                    contentDescription = item.title,
                    modifier = Modifier.size(32.dp),
                    tint = if (selected) selectedColor else unselectedColor
                )
                Spacer(modifier = Modifier.height(2.dp))
                // With one line and a 12sp line height, the column holds 32dp icon + 2dp spacer +
                // about 12dp text, which fits inside the 56dp height.
                Text(
                    text = item.title,
                    color = if (selected) selectedColor else unselectedColor,
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun MainScreen(
    viewModel: MainViewModel,
    navController: NavHostController
) {
    // 从ViewModel收集状态数据
    val isFirstLaunch by viewModel.isFirstLaunch.collectAsState()
    val serviceAgreementUrl by viewModel.serviceAgreementUrl.collectAsState()
    val userAgreementUrl by viewModel.userAgreementUrl.collectAsState()
    val isLoadingUrls by viewModel.isLoadingUrls.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // 版本更新相关状态
    val showUpdateDialog by viewModel.showUpdateDialog.collectAsState()
    val versionEntity by viewModel.versionEntity.collectAsState()
    val isDownloading by viewModel.isDownloading.collectAsState()
    val downloadProgress by viewModel.downloadProgress.collectAsState()
    val isDownloadReady by viewModel.isDownloadReady.collectAsState()
    // The manager is remembered so recomposition does not recreate it. Downloads run in
    // rememberCoroutineScope and are cancelled if MainScreen leaves composition.
    val appUpdateManager = remember { AppUpdateManager(context) }

    // 从ViewModel获取标签配置
    val tabConfigs = viewModel.tabConfigs.collectAsState()

    // 将 TabConfig 转为底部导航项，前端不支持的路由加 unknown/ 前缀
    // 以配置列表的值为 key
    val bottomNavItems = remember(tabConfigs.value) {
        // An unsupported router is prefixed, so "mall" becomes "unknown/mall". That prefixed value
        // is what selection, the start destination and the style map use. A null params map
        // becomes empty.
        tabConfigs.value.map { config ->
            DynamicBottomNavItem(
                if (AppRoute.SUPPORTED_SET.contains(config.router)) config.router else "unknown/${config.router}",
                config.params ?: emptyMap(),
                TabIcons.getIconId(config.icon),
                config.title,
                config.statusBarStyle
            )
        }
    }

    // 起始页即 TAB 配置首项，无配置时为 home
    val startDestination =  remember(bottomNavItems) {
        // When the config changes, the first tab's route becomes the start destination again; an
        // empty config list gives "home".
        bottomNavItems.firstOrNull()?.baseRoute
            ?: "home"
    }

    // 获取状态栏样式映射
    val statusBarStyleMap = remember(bottomNavItems) {
        // If two tabs share a baseRoute, associate keeps the later tab's style.
        bottomNavItems.associate { it.baseRoute to it.statusBarStyle }
    }

    // 获取WanShanTabStateViewModel作为共享实例，避免多次实例化
    // 在主页面级别创建一次，子页面通过LocalWanShanTabStateViewModel共享使用
    val wanShanTabStateViewModel: WanShanTabStateViewModel = hiltViewModel()


    // 连按两次退出：记录上次按返回键的时间
    var lastBackPressTime by remember { mutableLongStateOf(0L) }

    // Rejecting the privacy policy ends the process. The else branch runs initInfo once, when it
    // enters composition.
    if (isFirstLaunch) {
        // Null agreement URLs are passed as empty strings. The bar and navigation graph below are
        // still composed behind this dialog. Once acceptance turns isFirstLaunch false, the else
        // branch enters composition and initInfo runs at that point.
        PrivacyPolicyDialog(
            userAgreementUrl ?: "",
            serviceAgreementUrl ?: "",
            isLoadingUrls,
            {
                // 调用ViewModel的方法
                viewModel.onPrivacyPolicyAccepted()
            },
            {
                // 用户取消/拒绝时的处理：退出应用
                exitProcess(0) }
        )
    } else {
        // 初始化基础信息
        LaunchedEffect(Unit) { viewModel.initInfo() }
    }



    // 微信跳转弹窗
    WxJumpConfirmDialog()

    // 版本更新弹窗
    if (showUpdateDialog && versionEntity != null) {
        // versionEntity is a delegated property and cannot be smart-cast, hence the !! even after
        // the null check.
        AppUpdateDialog(
            versionEntity = versionEntity!!,
            isDownloading = isDownloading,
            downloadProgress = downloadProgress,
            isDownloadReady = isDownloadReady,
            onConfirm = {
                // 下载就绪时直接安装，否则下载
                if (isDownloadReady) {
                    // 下载完成，触发安装
                    appUpdateManager.installDownloadedApk()
                    // 标记安装完成
                    viewModel.installComplete()
                } else if (!isDownloading) {
                    // 开始下载
                    viewModel.startDownload()
                    // Taps do nothing while a download is in progress; a finished download is
                    // installed before any new download is considered.
                    scope.launch {
                        // The flow's values are read as percentages, with any negative value
                        // meaning failure.
                        appUpdateManager.downloadApk(versionEntity!!.downUrl, versionEntity!!.versionNo)
                            .collect { progress ->
                                if (progress >= 0) {
                                    // A value of 100 is still forwarded as progress before
                                    // finishDownload marks the download ready for installation.
                                    viewModel.updateDownloadProgress(progress)
                                    if (progress >= 100) {
                                        viewModel.finishDownload()
                                    }
                                } else {
                                    // 下载失败
                                    viewModel.downloadFailed()
                                    // 使用Toast提示下载失败
                                    Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                    }
                }
            },
            onDismiss = {
                // 用户取消/拒绝 关闭弹窗
                viewModel.dismissUpdateDialog()
            }
        )
    }

    // 获取底部导航选中/未选中颜色配置，解析失败时使用默认颜色
    val headerConfig = rememberMergedHeaderConfig(context)
    // A value that parseColor cannot read, such as "red1", throws and is caught; the null result
    // then falls back to tabSelected, as does a missing setting.
    val selectedColor = remember(headerConfig) {
        headerConfig.bottomNavSelectedColor?.let {
            try {
                Color(android.graphics.Color.parseColor(it))
            } catch (_: Exception) {
                null
            }
        } ?: tabSelected
    }
    // Same parsing and fallback as the selected colour, with tabUnselected as the default.
    val unselectedColor = remember(headerConfig) {
        headerConfig.bottomNavUnselectedColor?.let {
            try {
                Color(android.graphics.Color.parseColor(it))
            } catch (_: Exception) {
                null
            }
        } ?: tabUnselected
    }


    // Wrapping the whole Scaffold means every screen inside MainNavGraph resolves the same
    // instance that the bar receives.
    CompositionLocalProvider(LocalWanShanTabStateViewModel provides wanShanTabStateViewModel) {
        // The Scaffold's padding argument is not applied; MainNavGraph gets zero padding and is
        // laid out over the full area, including the space behind the bar.
        Scaffold(
            modifier = Modifier,
            bottomBar = {
                BottomNavigationBar(
                    navController = navController,
                    items = bottomNavItems,
                    wanShanState = wanShanTabStateViewModel,
                    selectedColor = selectedColor,
                    unselectedColor = unselectedColor
                )
            }
        ) { padding ->
            // 主导航图 - 使用动态 Tab 路由，传入状态栏样式映射
            MainNavGraph(
                navController = navController,
                startDestination = startDestination,
                tabStatusBarStyles = statusBarStyleMap,
                modifier = Modifier.padding(0.dp)
            )
        }
    }
    
    // 连按两次返回退出：2 秒内再次按返回键时退出应用
    BackHandler {
        // lastBackPressTime starts at 0, so the first press always falls into the toast branch.
        // Presses at t and t+1500ms exit; at t+2500ms the app shows the toast again and t becomes
        // the new reference time.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < 2000) {
            // 双击退出
            exitProcess(0)
        } else {
            // 第一次按退出键
            lastBackPressTime = currentTime
            Toast.makeText(context, "再点击返回退出", Toast.LENGTH_SHORT).show();
        }
    }
}
