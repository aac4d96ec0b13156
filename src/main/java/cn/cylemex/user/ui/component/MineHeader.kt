/*
 * Draws the header of the user's "mine" screen, with one of two layouts chosen by whether
 * `userInfo` is null. With no user, a column of fixed height holds a spacer and a circular
 * gradient button. That button's animated size follows `scrollOffset`, and a click on it calls
 * `clickLoginView`. With a user, the avatar, name and edit label sit over a background image. Both
 * the avatar and the text column open the `/user/edit_profile` route through ARouter. After
 * layout, the avatar reports its vertical span in the window through `positionTipView`.
 */
package cn.cylemex.user.ui.component

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.launcher.ARouter
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.theme.loginRedEnd
import cn.cylemex.theme.loginRedStart
import cn.cylemex.theme.overlayWhite50
import cn.cylemex.theme.textOnPrimary
import cn.cylemex.user.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Circular button with a vertical red gradient and a centred label. `size` sets both width and
 * height.
 */
@Composable
fun MineFloatingButton(size: Dp, onClick: () -> Unit, userName: String) {
    // `clip` comes before `background` and `clickable`, so the gradient and the press ripple are
    // drawn only inside the circle and not in the square corners.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape) // 圆形悬浮按钮
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        loginRedStart,
                        loginRedEnd
                    ),
                    tileMode = TileMode.Mirror
                )
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The label keeps a fixed 11sp, so it does not scale down as the button shrinks.
        Text(
            text = userName,
            color = textOnPrimary,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The caller drives the header by recomposing it with a new `scrollOffset` and a possibly changed
 * `userInfo`. `positionTipView` defaults to a no-op, and `context` defaults to the composition's
 * `LocalContext`, which is used to build the avatar image request.
 */
@Composable
fun MineHeader(
    topRegionHeight: Dp,
    btnHeight: Dp,
    btnMinHeight: Dp,
    scrollOffset: Float,
    clickLoginView: () -> Unit,
    userInfo: UserInfo?,
    positionTipView:(Float,Float)->Unit = { _,_ ->},
    context: Context = LocalContext.current
) {

    // `ifBlank { null }` turns an empty or whitespace-only nickname into null, so the elvis
    // fallback label is used for it as well. For example, a nickname of "  " shows "登录/注册".
    val userName = userInfo?.nickname?.ifBlank { null } ?: "登录/注册"

    // 计算悬浮按钮的大小（随滚动偏移从 90dp 缩小）
    val buttonSize by animateDpAsState(
        targetValue = (90 - 16 * scrollOffset).dp
    )

    // 主包裹区域
    if (userInfo == null) {
        // 悬浮按钮容器
        Column(
            modifier = Modifier
                .height(topRegionHeight)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 占位空间
            Spacer(
                modifier = Modifier
                    .height(btnMinHeight + btnHeight)
                    .fillMaxWidth()
            )

            // 悬浮按钮
            if (buttonSize.value > 50f) {
                // The button is composed only while the animated size is above 50dp. The target is
                // 90 − 16 × `scrollOffset`: an offset of 0 gives 90dp, 1 gives 74dp, and 2.5 gives
                // 50dp. At an offset of 2.5 or more the button is removed once the animation
                // reaches its target. Because the Column keeps `topRegionHeight`, hiding the
                // button does not shift the content below it.
                MineFloatingButton(
                    size = buttonSize,
                    userName = userName,
                    onClick = clickLoginView
                )
            }
        }
    } else {
        // Logged-in layout. The Box wraps the background image's height, and the Row is aligned to
        // its bottom-start, so the avatar and texts overlay the lower part of the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景图
            Image(
                painter = painterResource(id = R.drawable.mine_top_bg),
                contentDescription = "背景图片",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // 内容区域：头像和文字
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .wrapContentHeight()
                    .padding(start = 20.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 用户头像
                AsyncImage(
                    model = ImageRequest.Builder(context)
                    .data(userInfo.avatar ?: "")
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .build(),
                    contentDescription = "用户头像",
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .clickable{ ARouter.getInstance().build("/user/edit_profile").navigation() }
                        .onGloballyPositioned { coordinates ->
                            val y = coordinates.positionInWindow().y
                            // `onGloballyPositioned` runs after layout and again when the avatar
                            // moves. The two values are the avatar's top and bottom in window
                            // pixels, not dp. For example, a top of 300px with a 56dp avatar at 3×
                            // density reports (300, 468).
                            positionTipView(
                                y,
                                y + coordinates.size.height
                            )
                        },
                    contentScale = ContentScale.Crop
                )

                // 文字容器
                Column(
                    modifier = Modifier
                        .height(52.dp)
                        .clickable{ ARouter.getInstance().build("/user/edit_profile").navigation() },
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 用户名
                    Text(
                        text = userName,
                        color = textOnPrimary,
                        fontSize = 16.sp
                    )

                    // 编辑按钮
                    Text(
                        text = "编辑",
                        color = textOnPrimary,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(overlayWhite50)
                            .padding(horizontal = 20.dp),
                    )
                }

            }
        }
    }

}
