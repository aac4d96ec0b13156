/*
 * Renders the bottom action bar of an article page. A placeholder button opens a comment input
 * sheet, and three icon buttons forward comment, like and share taps to ClickProxy.
 * ArticleActionBar holds the only local state, a flag for the sheet, and uses a Hilt
 * NewsCommentViewModel to send comments and to push toasts back through its uiEffect flow.
 * CommentActionItem and LikeActionItem each draw a 47dp tappable icon and place the private Badge
 * over its upper right when their count is worth showing.
 */
package cn.cylemex.news.ui.component.bar

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.news.R
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.domain.ext.articleCommentNumber
import cn.cylemex.news.ui.component.comment.CommentInputPanel
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
import cn.cylemex.news.utils.NumberOutputUtils
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * Builds the bar from one NewArticleDetail. Only the comment-writing flow is handled here; the
 * icon taps go straight to the matching ClickProxy member.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleActionBar(
    detail: NewArticleDetail,
    clickProxy: ClickProxy,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()
    // This flag is true while the bottom sheet is shown. It survives recomposition but not a
    // configuration change, because it uses remember rather than rememberSaveable.
    var isCommentSheetOpen by remember { mutableStateOf(false) }

    // The view model is resolved from the nearest ViewModelStoreOwner, so the same instance
    // outlives recompositions of this bar.
    val viewModel: NewsCommentViewModel = hiltViewModel()

    // 监听全局事件（Toast、Dialog 等）
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collector starts once when the bar enters composition and is
        // cancelled when it leaves. ShowDialog effects are received but do nothing.
        viewModel.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
                is UiEffect.ShowDialog -> {
                    // 这里可以处理全局弹窗
                }
            }
        }
    }

    Row(
        modifier = modifier
            .fillMaxSize()
            .drawBehind { // 上方原生细分割线
                // Draws a 1dp line along the top edge, at y = 0 from x = 0 to the full width, in
                // 8% black.
                drawLine(
                    color = Color.Black.copy(alpha = 0.08f), // 淡淡的分割线
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .background(appTheme.surface)   // 底部背景（适配深色模式）
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // --- 原生风格的占位输入栏 ---
        Button(
            onClick = {
                AccountManager.checkLogin {
                    // The sheet opens only if checkLogin runs this callback; otherwise the flag
                    // stays false.
                    isCommentSheetOpen = true
                }
            },
            modifier = Modifier
                .weight(1f)
                .height(35.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = appTheme.inputBackground,
            ),
            shape = RoundedCornerShape(18.dp),
            contentPadding = PaddingValues(0.dp),
            elevation = ButtonDefaults.elevatedButtonElevation(0.dp)
        ) {
            // The Box fills the button so the hint can be start aligned. With zero content
            // padding, the 15dp padding on the Text is the only inset.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = "写评论",
                    color = Color.Gray,
                    fontSize = 15.sp,
                    style = TextStyle(fontWeight = FontWeight.Normal),
                    modifier = Modifier.padding(horizontal = 15.dp)
                )
            }
        }

        // The weighted button gets whatever width remains. The fixed parts are this spacer, two
        // 8dp spacers and three 47dp icons, 172dp in all, plus 30dp of row padding. On a 360dp
        // wide screen that leaves 158dp for the button.
        Spacer(modifier = Modifier.width(15.dp))

        // --- 原生风格的三枚图标 ---
        CommentActionItem(
            commentNumber = detail.articleCommentNumber(),
            onClick = clickProxy::showCommentList
        )
        Spacer(modifier = Modifier.width(8.dp)) // 仿真三等分布

        // Only a userLikeType of 1 counts as liked; any other value shows the outline icon.
        LikeActionItem(
            liked = detail.userLikeType == 1,
            count = detail.likeCount,
            onClick = clickProxy::articleLikeOperation
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Sized at 47dp to match the comment and like items, giving all three icons equal touch
        // targets.
        IconButton(
            onClick = clickProxy::showShareDialog,
            modifier = Modifier.size(47.dp)
        ) {
            Icon(
                painterResource(R.drawable.outline_share_24),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
                tint = appTheme.textPrimary
            )
        }
    }

    // --- 评论键盘弹窗（原生滑上来样式）---
    if (isCommentSheetOpen) {
        // The sheet is composed only while the flag is true. Dismissing it by swipe or outside tap
        // clears the flag, which removes the sheet on the next recomposition.
        ModalBottomSheet(
            onDismissRequest = { isCommentSheetOpen = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(0.dp),
            containerColor = appTheme.surface,
            tonalElevation = 0.dp,
            dragHandle = null
        ) {
            // On send, the sheet closes first, and then the text and the article id go to the view
            // model. Any toast the view model emits is shown by the collector above.
            CommentInputPanel(
                onSend = { commentText ->
                    isCommentSheetOpen = false
                    viewModel.sendComment(
                        commentText = commentText,
                        id = detail.id,
                    )
                },
                onDismiss = { isCommentSheetOpen = false }
            )
        }
    }
}

/**
 * 自绘角标（红色小圆点/大红圆圈）
 */
@Composable
private fun Badge(
    text: String,
    color: Color = primaryRed,
    modifier: Modifier = Modifier
) {
    // The minimum size gives a 14dp circle for short text. Longer text widens the box, and
    // CircleShape turns it into a pill.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 14.dp, minHeight = 14.dp)
            .background(
                color,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 10.sp,
            maxLines = 1,
            style = TextStyle(lineHeight = 14.sp)
        )
    }
}

/**
 * Shows the comment icon with a count badge. commentNumber arrives as ready-made text, so the zero
 * check is an exact string comparison with "0".
 */
@Composable
internal fun CommentActionItem(
    commentNumber: String?,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(47.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painterResource(R.drawable.baseline_chat_bubble_outline_24),
            contentDescription = "Comment",
            tint = appTheme.textPrimary
        )

        // 评论数非空且不为 0 时，在右上角显示角标
        if (!commentNumber.isNullOrEmpty() && commentNumber != "0") {
            // The badge is offset from the centre by 14dp right and 16dp up, so within the 47dp
            // box it sits over the icon's top right corner.
            Badge(
                text = commentNumber,
                modifier = Modifier.offset(x = 14.dp, y = (-16).dp)
            )
        }
    }
}

/**
 * Uses the same 47dp clickable layout as CommentActionItem, but takes a raw Int and formats it
 * only when drawing the badge.
 */
@Composable
internal fun LikeActionItem(
    liked: Boolean,
    count: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(47.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The liked and unliked states use different drawables, not just a different tint.
        val iconRes = if (liked) R.drawable.baseline_thumb_up_24 else R.drawable.baseline_thumb_up_off_alt_24
        val tintColor = if (liked) {
            Color.Unspecified // 已点赞：使用资源图标原始颜色
        } else {
            appTheme.textPrimary // 未点赞：应用动态的黑/白文字适配底色
        }

        // 1. 绘制点赞/未点赞图标
        Icon(
            painterResource(iconRes),
            contentDescription = "Like",
            tint = tintColor
        )

        // 2. 点赞数量角标
        if (count > 0) {
            // The badge is hidden when count is zero or negative; otherwise NumberOutputUtils
            // formats the number before display.
            Badge(
                text = NumberOutputUtils.formatNum(count),
                color = primaryRed,
                modifier = Modifier.offset(x = 14.dp, y = (-16).dp)
            )
        }
    }
}
