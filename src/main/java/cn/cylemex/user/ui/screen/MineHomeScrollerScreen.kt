/*
 * Builds the profile screen as a LazyColumn whose first item is a tall header, followed by menu
 * rows and filler rows, under a Scaffold top bar. The list's scroll position feeds two derived
 * values, currentAlpha and showLoginRow, which go to both MineToolbar and MineHeader, and
 * currentAlpha also sets the status bar style. User info comes from MineHomeViewModel: it is
 * loaded once on entry and again whenever the login activity returns RESULT_OK. isLogin decides
 * whether a menu row opens its ARouter route or launches the login screen.
 */
package cn.cylemex.user.ui.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alibaba.android.arouter.launcher.ARouter
import cn.cylemex.theme.SetStatusBarLight
import cn.cylemex.theme.appTheme
import cn.cylemex.user.ui.activity.LoginHomeActivity
import cn.cylemex.user.ui.component.MineHeader
import cn.cylemex.user.ui.component.MineToolbar
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel

private val HEADER_HEIGHT = 168.dp
private val AVATAR_SIZE = 56.dp
private val AVATAR_BOTTOM_PADDING = 30.dp

// 头部背景开始渐变前的滚动距离。
private val FADE_START_OFFSET = 10.dp

/**
 * 个人主页：可滚动头部 + 菜单列表，顶部工具栏随滚动渐显。
 */
@Composable
fun MineHomeScrollerCompose() {
    val density = LocalDensity.current
    val statusBarHeight = with(density) {
        // The inset is read in pixels and converted to dp, so it can be added to the dp constants
        // below.
        WindowInsets.statusBars.getTop(this).toDp()
    }
    // Header 总高度 = header 图片高度 + 状态栏高度（Header 自己占据状态栏区域作背景）
    val totalHeaderHeight = HEADER_HEIGHT + statusBarHeight
    // 头像底部 = header 底部 - AVATAR_BOTTOM_PADDING；头像顶部 = 头像底部 - AVATAR_SIZE
    // 渐变距离 = 头像高度的一半
    val avatarBottomOffsetDp = totalHeaderHeight - AVATAR_BOTTOM_PADDING
    val avatarTopOffsetDp = avatarBottomOffsetDp - AVATAR_SIZE
    // The status bar height cancels out here, so the fade distance is always AVATAR_SIZE / 2 =
    // 28dp. For example, with a 24dp status bar: total = 192dp, bottom = 162dp, top = 106dp, and
    // the distance is (162 - 106) / 2 = 28dp.
    val fadeDistanceDp = (avatarBottomOffsetDp - avatarTopOffsetDp) / 2
    val collapsedHeightDp = TOOLBAR_HEIGHT + statusBarHeight

    val viewModel: MineHomeViewModel = hiltViewModel()
    val userInfo by viewModel.userInfo.collectAsState()
    // 以 userInfo 作为 remember key：userInfo 变化时重建 derivedStateOf。
    val isLogin by remember(userInfo) {
        // The value is true exactly when the view model holds a non-null userInfo.
        derivedStateOf { userInfo != null }
    }
    val context = LocalContext.current

    // 进入页面时刷新一次
    LaunchedEffect(Unit) {
        // With the Unit key, this load runs once when the screen enters composition, not on every
        // recomposition.
        viewModel.loadUserInfo()
    }

    // 登录页返回 RESULT_OK 时刷新用户信息。
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The load runs only on RESULT_OK, so backing out of the login screen leaves the
            // current userInfo as it is.
            viewModel.loadUserInfo()
        }
    }

    val listState = rememberLazyListState()

    // 头部背景透明度：滚过 FADE_START_OFFSET 后开始渐变，再滚过 fadeDistanceDp 完全不透明；
    // 第 0 项已滚出顶部时固定为 1。
    val density1 = LocalDensity.current
    val currentAlpha by remember(listState) {
        derivedStateOf {
            // Once the header item has scrolled away, the scroll offset belongs to a later row and
            // no longer measures header travel, so the alpha is pinned at 1.
            if (listState.firstVisibleItemIndex > 0) {
                1f
            } else {
                val offsetPx = listState.firstVisibleItemScrollOffset.toFloat()
                val startPx = with(density1) { FADE_START_OFFSET.toPx() }
                // The fade runs from 10dp to 38dp of scroll. At density 2 that is 20px to 76px, so
                // an offset of 48px gives (48 - 20) / 56 = 0.5.
                val endPx = with(density1) { fadeDistanceDp.toPx() } + startPx
                when {
                    offsetPx <= startPx -> 0f
                    offsetPx >= endPx -> 1f
                    else -> ((offsetPx - startPx) / (endPx - startPx)).coerceIn(0f, 1f)
                }
            }
        }
    }

    // 滚动距离达到折叠后工具栏高度时显示登录行。
    val showLoginRow by remember(listState, collapsedHeightDp) {
        derivedStateOf {
            // This uses the same index rule as currentAlpha. Otherwise the row appears once the
            // header has scrolled by at least the collapsed toolbar height, status bar included.
            listState.firstVisibleItemIndex > 0 ||
                with(density1) { listState.firstVisibleItemScrollOffset.toDp() } >= collapsedHeightDp
        }
    }

    // When the user is logged in, the click does nothing. Only a logged-out user is sent to the
    // login screen, through the launcher that refreshes on success.
    val clickLoginView = {
        if (!isLogin) {
            launcher.launch(Intent(context, LoginHomeActivity::class.java))
        }
    }

    @Composable
    fun MenuItem(text: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(appTheme.surface)
                .clickable { onClick() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = appTheme.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = ">",
                color = appTheme.textTertiary,
                fontSize = 18.sp,
            )
        }
        // The spacer has no background, so it leaves a 1dp gap between rows rather than drawing a
        // coloured divider.
        Spacer(
            modifier = Modifier
                .height(1.dp)
        )
    }

    // The argument becomes true only once the header is more than half opaque. At exactly 0.5 it
    // is still false.
    SetStatusBarLight(currentAlpha > 0.5f)

    // The Scaffold's content padding is not applied, so the list starts behind the top bar. This
    // lets the header sit under the status bar and toolbar.
    Scaffold(
        topBar = {
            MineToolbar(
                currentAlpha,
                statusBarHeight,
                clickLoginView,
                TOOLBAR_HEIGHT,
                true,
                userInfo,
                showLoginRow,
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp)
        ) {
            // The header must stay at index 0, because both derived scroll values treat any index
            // above 0 as "header gone".
            LazyColumn(
                state = listState,
            ) {
                // item 0: 可滚动头部
                item {
                    MineHeader(
                        totalHeaderHeight,
                        statusBarHeight,
                        TOOLBAR_HEIGHT,
                        currentAlpha,
                        clickLoginView,
                        userInfo,
                    )
                }

                // Body 菜单
                item {
                    MenuItem(text = "编辑资料") {
                        // A logged-out user goes through the shared launcher, so a successful
                        // login refreshes userInfo before they tap again.
                        if (isLogin) {
                            ARouter.getInstance().build("/user/edit_profile").navigation()
                        } else {
                            launcher.launch(Intent(context, LoginHomeActivity::class.java))
                        }
                    }
                }

                item {
                    MenuItem(text = "账号设置") {
                        if (isLogin) {
                            ARouter.getInstance().build("/user/account_setting").navigation()
                        } else {
                            launcher.launch(Intent(context, LoginHomeActivity::class.java))
                        }
                    }
                }

                item {
                    // This route and the next one open regardless of login state.
                    MenuItem(text = "关于我们") {
                        ARouter.getInstance().build("/user/about_us").navigation()
                    }
                }
                item {
                    MenuItem(text = "隐私设置") {
                        ARouter.getInstance().build("/user/privacy_setting").navigation()
                    }
                }

                // 填充行，使列表可滚动
                items(27) { index ->
                    Text(
                        text = "Item $index",
                        modifier = Modifier.padding(16.dp),
                    )
                }
            }
        }
    }
}
