/*
 * Renders one full-screen short-video item: a video when the entity has a non-blank video URL,
 * otherwise an image slider of its images. Two overlays sit on top: a right-hand column with the
 * source avatar and like, comment and share buttons, and a bottom block with the source name and
 * title. The bottom block has a vertical gradient that runs from 0.6 black at the bottom to 0.1
 * black at the top, which keeps the white text readable. The component holds no state of its own.
 * Playback flags come from the caller, and each button calls the matching callback unchanged.
 */
package cn.cylemex.news.ui.component.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.R
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.articleFrom
import cn.cylemex.news.domain.ext.fromIcon
import cn.cylemex.news.domain.ext.imageList
import cn.cylemex.news.ui.component.images.ImageSlider
import cn.cylemex.news.ui.component.shortvideo.ShortVideoPlayer
import cn.cylemex.theme.primaryRed

/**
 * Draws a tintable icon button with a small white count label below it, used for each action in
 * the right-hand column.
 */
@Composable
fun OperationIcon(
    @DrawableRes drawableId: Int,
    contentDescription: String,
    count: Int? = null,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // Only the icon follows the selected flag; the count label stays white either way.
    val tint = if (selected) primaryRed else Color.White
    // A null, zero or negative count gives an empty label, so a button with no count or zero likes
    // shows no number. A count of 12 shows "12".
    val text = if (count != null && count > 0) count.toString() else ""

    Column(
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(34.dp)
        ) {
            Icon(
                painter = painterResource(drawableId),
                contentDescription = contentDescription,
                tint = tint
            )
        }
        Text(
            text = text,
            color = Color.White,
            fontSize = 10.sp,
        )
    }
}

/**
 * 视频播放组件变量
 * [entity]: 播放内容变量
 * [isPlaying]: 播放状态变量
 * [shouldHoldPlayer]: 是否持有播放器（当前页及相邻页）
 * @param modifier: 视频布局修饰符
 * [onLikeOperation]: 点赞操作回调事件
 * [onCommentClick]: 评论回调事件
 * [onShareClick]: 分享回调事件
 */
@Composable
fun ShortVideoPlayerComp(
    entity: NewsInfoEntity,
    isPlaying: Boolean,
    shouldHoldPlayer: Boolean,
    modifier: Modifier = Modifier,
    onLikeOperation: () -> Unit,
    onCommentClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // Children are drawn in order, so the media layer is painted first and both overlay columns
    // sit on top of it. The Box centres content by default, and the overlays override that with
    // their own align modifiers.
    Box(
        modifier = modifier //父修饰符
            .fillMaxSize()
            .background(Color.Black.copy(0.9f)),
        contentAlignment = Alignment.Center
    ) {
        // A null URL reaches the image slider through the elvis branch. A blank URL reaches it
        // through the else branch. The let block yields Unit whenever the URL is non-null, so the
        // elvis fallback runs only for null.
        entity.finalVideoUrl?.let { videoUrl ->
            if (videoUrl.isNotBlank()) {
                // Playback and holding a pooled player are driven entirely by the caller's
                // isPlaying and shouldHoldPlayer; this component keeps no player state of its own.
                ShortVideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    videoUrl = videoUrl,
                    isVisible = isPlaying,
                    canUsePlayer = shouldHoldPlayer
                )
            } else {
                // The image fallback ignores isPlaying and shouldHoldPlayer.
                ImageSlider(entity.imageList)
            }
        } ?: ImageSlider(entity.imageList)

        // ---右侧操作功能区 ---
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 12.dp, end = 12.dp, bottom = 170.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before border here, so the avatar is cut to a 42dp circle and then gets a
            // 1dp white ring on that circle.
            AspectImage(
                imageUrl = entity.fromIcon,
                modifier = Modifier.size(42.dp).clip(CircleShape).border(1.dp, Color.White, CircleShape),
            )

            // The like icon turns primaryRed only when userLikeType equals exactly 1; every other
            // value, including null, leaves it white.
            OperationIcon(
                onClick = onLikeOperation,
                drawableId = R.drawable.item_icons_like,
                contentDescription = "点赞",
                count = entity.likeCount,
                selected = entity.userLikeType == 1
            )

            OperationIcon(
                onClick = onCommentClick,
                drawableId = R.drawable.item_icons_comment,
                contentDescription = "评论",
                count = entity.commentCount
            )

            // No count is passed for share, so its label is always empty.
            OperationIcon(
                onClick = onShareClick,
                drawableId = R.drawable.item_icons_share,
                contentDescription = "分享",
            )
        }

        // ---底部内容区 ---
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(0.6f),
                            Color.Black.copy(0.1f),
                        ),
                        startY = Float.POSITIVE_INFINITY,
                        endY = 0f
                    )
                )
                .padding(horizontal = 12.dp)
                .padding(top = 16.dp, bottom = 50.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = entity.articleFrom,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
            )

            // A null title is shown as an empty string rather than left out, so the bottom block
            // keeps the same two-line structure.
            Text(
                text = entity.title?:"",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
