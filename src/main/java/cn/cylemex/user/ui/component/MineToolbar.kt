/*
 * Draws a profile-screen top bar whose background fades with the caller's alpha, with a tappable
 * avatar and name group on the left and a share button on the right. The left group slides in and
 * out as isLoggedIn changes, and the share button appears only when both userInfo and versionInfo
 * are present. The share icon's tint is picked from the login state and animated toward its new
 * value. A tap on it builds a ShareData from the app name and version info and passes it to the
 * launcher remembered during composition.
 */
package cn.cylemex.user.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.shareBtnBackground
import cn.cylemex.user.R
import cn.cylemex.user.data.model.AppVersionEntity

/**
 * MineToolbar - Mine页面工具栏
 *
 * 左上角：用户头像和昵称（垂直居中，无返回按钮）
 * 右上角：分享按钮（垂直居中）
 * 背景：半透明渐变
 */
@Composable
fun MineToolbar(
    alpha: Float,
    topPadding: Dp,
    onLoginClick: () -> Unit,
    toolbarHeight: Dp,
    show: Boolean,
    userInfo: UserInfo?,
    isLoggedIn: Boolean,
    versionInfo: AppVersionEntity? = null
) {
    // Returning here composes nothing at all, so the launcher, height and color state below are
    // created only on passes where show is true.
    if (!show) return

    val context = LocalContext.current
    val shareLauncher = rememberShareLauncher()
    // The surface color carries the alpha, and the background Box also applies .alpha(alpha), so
    // the two multiply: with alpha 0.5 the fill shows at about 0.25 opacity.
    val bgColor = appTheme.surface.copy(alpha = alpha)
    // With no keys, this is computed once on first composition and kept, e.g. 56.dp + 24.dp gives
    // 80.dp, even if either argument changes later.
    val row1Height = remember { toolbarHeight + topPadding }
    // This target is used only for the share icon's tint: logged in gives textPrimary, logged out
    // with userInfo present gives alwaysWhite, and logged out with no userInfo gives textPrimary.
    val targetColor = if (isLoggedIn) {
        appTheme.textPrimary
    } else {
        when {
            userInfo != null -> appTheme.alwaysWhite
            else -> appTheme.textPrimary
        }
    }

    // When the target changes, the tint moves from its current value to the new one over
    // COLOR_ANIMATION_DURATION milliseconds instead of jumping.
    val actionIconColor by animateColorAsState(targetValue = targetColor, animationSpec = tween(COLOR_ANIMATION_DURATION))

    // Box stacks its children, so the Spacer does not push the avatar Row down; the Row's own
    // topPadding plus 5.dp offset places it below the status bar. CenterEnd pins the share Column
    // to the right edge.
    Box(
        modifier = Modifier
            .height(row1Height),
        contentAlignment = Alignment.CenterEnd
    ) {
        // 背景层
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .alpha(alpha)
                .background(color = bgColor)
        ) {

            // statusbar, navigation area
            Spacer(
                modifier = Modifier
                    .height(topPadding)
                    .fillMaxWidth()
            )

            // 第一行：头像和昵称
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp + topPadding, bottom = 5.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // 左侧登录按钮上下滑动显示
                AnimatedVisibility(
                    // 可见性条件
                    visible = isLoggedIn,

                    // 进入动画：从下往上
                    enter = slideInVertically(
                        animationSpec = tween(SLIDE_IN_ANIMATION_DURATION),
                        initialOffsetY = { it / 2 }
                    ),

                    // 退出动画：向下滑出
                    exit = slideOutVertically(
                        animationSpec = tween(SLIDE_OUT_ANIMATION_DURATION),
                        targetOffsetY = { it / 2 }
                    )
                ) {

                    // 头像+昵称整体为一个可点击元素
                    Row(
                        modifier = Modifier.clickable(onClick = onLoginClick),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 头像区域
                        Image(
                            painter = painterResource(id = R.drawable.ic_default_header),
                            contentDescription = "我的头像",
                            modifier = Modifier.size(30.dp)
                        )

                        // This leaves an 8.dp gap between the 30.dp avatar and the name, and the
                        // whole pair shares one click target.
                        Spacer(modifier = Modifier.width(8.dp))

                        // 昵称区域
                        val displayName = userInfo?.nickname ?: "点击登录"
                        // The name uses the fixed textPrimary color, not actionIconColor, so only
                        // the share icon follows the animated tint.
                        Text(
                            text = displayName,
                            color = appTheme.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                }

            }
        }

        // 右侧：分享按钮区域
        Column(
            modifier = Modifier.fillMaxHeight().padding(top = topPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {

            // Both values must be non-null for the button to exist. Inside the click lambda this
            // lets versionInfo be read without null checks, since it is a read-only parameter.
            if (userInfo != null && versionInfo != null) {
                // In the Image modifier chain below, the 30.dp height minus 7.dp padding on each
                // side leaves 16.dp for the icon. Because clickable comes after padding, it covers
                // that inner area.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 分享按钮
                    Image(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = "分享按钮",
                        modifier =
                            Modifier
                                .clip(CircleShape)
                                .background(shareBtnBackground)
                                .height(30.dp) //外层背景尺寸
                                .padding(7.dp)
                                .clickable {
                                    // The title is read from the app's string resources at click
                                    // time, using the context captured during composition.
                                    val title : String = context.getString(R.string.app_name)
                                    // A missing webUrl becomes an empty string, so url is never
                                    // null. The icon stays nullable and is passed as thumbUrl
                                    // unchanged.
                                    val url: String = versionInfo.webUrl ?: ""
                                    val icon: String? = versionInfo.icon
                                    // The brief joins the title, a fixed label and the url into
                                    // one line of share text.
                                    val textContent : String = "${title}下载地址为:${url}"

                                    val data = ShareData(
                                        title = title,
                                        url = url,
                                        brief = textContent,
                                        thumbUrl = icon,
                                    )
                                    // The launcher comes from rememberShareLauncher, so this uses
                                    // the instance that was remembered for this composition.
                                    shareLauncher.show(data)
                                },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(
                            color = actionIconColor,
                            blendMode = BlendMode.SrcIn
                        )
                    )
                }
            }

        }

    }
}

/**
 * This is the exit slide time in milliseconds, shorter than the 300 ms entry.
 */
private const val SLIDE_OUT_ANIMATION_DURATION = 200
/**
 * This is the entry slide time in milliseconds; the left group starts half its height below its
 * resting position.
 */
private const val SLIDE_IN_ANIMATION_DURATION = 300
/**
 * This is the share icon's tint animation time in milliseconds.
 */
private const val COLOR_ANIMATION_DURATION = 200
