/*
 * Builds the "Me" screen as a scrolling list with two items: a red header with avatar, name and,
 * when user info is present, a settings icon, followed by one column of grouped menu rows. User
 * info comes from MineHomeViewModel's userInfo state. isLoggedIn is derived only from whether that
 * value is non-null, and it picks the header text and whether the settings icon is shown. A
 * launched effect reloads the info each time AccountManager's login flow emits. Every header and
 * row tap navigates through an ARouter path or MineServiceRouter, and several are wrapped in
 * AccountManager.checkLogin.
 */
package cn.cylemex.user.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alibaba.android.arouter.launcher.ARouter

import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.theme.ForceStatusBarLight
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.R
import cn.cylemex.user.ui.model.MineServiceItem
import cn.cylemex.user.ui.router.MineServiceRouter
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlinx.coroutines.flow.collectLatest

/**
 * “我”页面（玩善样式）
 * - 红色顶部显示头像与昵称，下方为菜单列表
 * - 未登录时隐藏设置入口，需要登录的入口会先引导登录
 */
@Composable
fun MineHomeStyleWanShan() {
    val viewModel: MineHomeViewModel = hiltViewModel()
    val userInfo by viewModel.userInfo.collectAsState()
    // Keyed on userInfo, so the derived flag is rebuilt whenever the collected value changes; it
    // reflects the loaded profile, not AccountManager's own login state.
    val isLoggedIn by remember(userInfo) {
        derivedStateOf { userInfo != null }
    }
    val context = LocalContext.current
    val defaultUserCover = "https://files.example/common/default_user_cover.png"

    ForceStatusBarLight(false)

    // 登录态变化后自动刷新用户信息，确保退出/登录时顶部信息同步。
    LaunchedEffect(Unit) {
        // Each emission from the login flow calls loadUserInfo. Because collectLatest is used, a
        // new emission cancels the block still running for the previous one. The effect is keyed
        // on Unit, so it starts once when the screen enters composition and stops when it leaves.
        AccountManager.isLoggedInFlow().collectLatest {
            viewModel.loadUserInfo()
        }
    }

    // Declared inside the screen so it can read appTheme directly; an 8dp band that separates menu
    // groups, used instead of the 1dp row line.
    @Composable
    fun GroupDivider() {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(appTheme.divider)
        )
    }

    // One tappable row: icon, title stretched by weight(1f) so the arrow sits at the far end, then
    // an optional 1dp line below. The last row of a group passes showDivider = false, so a
    // GroupDivider or the bottom spacer follows it instead of a thin line.
    @Composable
    fun WanShanMenuItem(
        title: String,
        iconRes: Int,
        onClick: () -> Unit,
        showDivider: Boolean = true
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // padding comes before height here, so the 52dp height applies to the content inside
            // the horizontal padding, and the click ripple covers the full padded width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appTheme.surface)
                    .clickable { onClick() }
                    .padding(start = 14.dp, end = 16.dp)
                    .height(52.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = title,
                    modifier = Modifier.size(18.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = title,
                    color = appTheme.textPrimary,
                    fontSize = 15.sp,
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit
                )
            }
            if (showDivider) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(appTheme.divider)
                )
            }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        item {
            // background is applied before statusBarsPadding, so the red fills the area behind the
            // status bar while the row is pushed below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(primaryRed)
                    .statusBarsPadding()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(start = 18.dp, end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val avatarUrl = userInfo?.avatar ?: defaultUserCover
                    // Placeholder and error both use the local default avatar, so a slow or failed
                    // load of either the user's avatar or the fallback address still shows an
                    // image. clip comes before clickable, so the ripple stays inside the circle.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(avatarUrl)
                            .placeholder(R.drawable.ic_default_avatar)
                            .error(R.drawable.ic_default_avatar)
                            .build(),
                        contentDescription = "用户头像",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable {
                                AccountManager.checkLogin {
                                    ARouter.getInstance().build("/user/edit_profile").navigation()
                                }
                            },
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Blank strings count as missing. Example: nickname "  " becomes null, then
                    // realName "Li" is shown. If both are null or blank while logged in, the text
                    // is empty. When userInfo is null, both lookups give null and the
                    // login/register prompt is shown.
                    val displayName = userInfo?.nickname?.ifBlank { null }
                        ?: userInfo?.realName?.ifBlank { null }
                        ?: if (isLoggedIn) "" else "登录/注册"
                    Text(
                        text = displayName,
                        color = appTheme.alwaysWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                AccountManager.checkLogin {
                                    ARouter.getInstance().build("/user/edit_profile").navigation()
                                }
                            }
                    )
                    if (isLoggedIn) {
                        // The modifier order size(40).padding(10).clickable draws the icon in a
                        // 20dp square and makes only that inner 20dp area clickable. The padding
                        // ring does not respond to taps.
                        Image(
                            painter = painterResource(id = R.drawable.ic_mine_settings),
                            contentDescription = "设置",
                            modifier = Modifier
                                .size(40.dp)
                                .padding(10.dp)
                                .clickable {
                                    ARouter.getInstance().build("/user/account_setting").navigation()
                                },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

        item {
            // The whole menu is a single lazy item, so all rows are composed together rather than
            // one at a time.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Opens the same account settings route as the header icon. This row is always
                // visible, but the route is wrapped in checkLogin here, while the header icon only
                // appears once userInfo is loaded.
                WanShanMenuItem(
                    title = "账号设置",
                    iconRes = R.drawable.ic_mine_account,
                    onClick = {
                        AccountManager.checkLogin {
                            ARouter.getInstance().build("/user/account_setting").navigation()
                        }
                    }
                )
                WanShanMenuItem(
                    title = "我的咨询",
                    iconRes = R.drawable.ic_home_shortcut_consult,
                    onClick = {
                        AccountManager.checkLogin {
                            ARouter.getInstance().build("/news/mine_consult").navigation()
                        }
                    }
                )
                // Unlike the neighbouring rows, this one is not wrapped in checkLogin. It hands
                // MineServiceRouter a MineServiceItem keyed "like" along with the context, and the
                // router chooses the destination from that item.
                WanShanMenuItem(
                    title = "我的收藏",
                    iconRes = R.drawable.ic_favorite,
                    onClick = {
                        MineServiceRouter.navigate(
                            MineServiceItem("我的点赞", R.drawable.ic_mine_like, "like"),
                            context
                        )
                    },
                    showDivider = false
                )
                GroupDivider()
                WanShanMenuItem(
                    title = "隐私设置",
                    iconRes = R.drawable.ic_privacy,
                    onClick = {
                        AccountManager.checkLogin {
                            ARouter.getInstance().build("/user/privacy_setting").navigation()
                        }
                    },
                    showDivider = false
                )
                GroupDivider()
                // The last group's routes are not wrapped in checkLogin, so these pages open in
                // either login state.
                WanShanMenuItem(
                    title = "关于我们",
                    iconRes = R.drawable.ic_about_us,
                    onClick = {
                        ARouter.getInstance().build("/user/about_us").navigation()
                    }
                )
                WanShanMenuItem(
                    title = "个人信息保护投诉、举报",
                    iconRes = R.drawable.ic_tip_off,
                    onClick = {
                        ARouter.getInstance().build("/user/security_report").navigation()
                    },
                    showDivider = false
                )
                // Leaves 20dp of empty space below the final row, which has no divider of its own.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
