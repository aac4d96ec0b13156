/*
 * Renders the detail screen of a live news article: a 16:9 player area chosen by live status, the
 * title, brief and optional HTML body, the comment list, a bottom action bar and the share panel.
 * The class holds the screen state it receives, and `invoke` lays it out inside padding supplied
 * by the caller. The comment box writes its vertical offset into `commentOffsetY` on each layout,
 * and the action bar's comment button reads that value to scroll the column there. `isFullScreen`
 * is shared both ways: the live player's fullscreen callback writes it, and the action bar is
 * shown only while it is false.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareLauncher
import cn.cylemex.customui.share.ShareSection
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.LiveAttributeInfo
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.domain.ext.coverImage
import cn.cylemex.news.domain.ext.shareUrl
import cn.cylemex.news.ui.component.comment.CommentSection
import cn.cylemex.news.ui.component.detail.GSYVideoPlayer
import cn.cylemex.news.ui.component.item.LiveStatus
import cn.cylemex.theme.getAppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.HtmlContentView

/**
 * The caller owns all constructor state; `isFullScreen` and `commentOffsetY` are mutable holders,
 * so writes made here are visible to whoever created them.
 */
internal class NewsLiveDetailContentLambda(
    private val scrollState: ScrollState,
    private val shareLauncher: ShareLauncher,
    private val detail: NewArticleDetail,
    private val liveStatus: LiveStatus,
    private val streamUrl: String,
    private val liveAttributeInfo: LiveAttributeInfo?,
    private val exoPlayer: ExoPlayer,
    private val isFullScreen: MutableState<Boolean>,
    private val commentOffsetY: MutableFloatState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Composable content taking padding values, which are applied to the outer box so the
     * scrolling column and the overlaid action bar both sit inside them.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Copies fields into locals so the lambdas below capture these values; `detail` and
        // `coroutineScope` are not copied and are read through the instance.
        val scrollState = scrollState
        val shareLauncher = shareLauncher
        val liveStatus = liveStatus
        val streamUrl = streamUrl
        val liveAttributeInfo = liveAttributeInfo
        val exoPlayer = exoPlayer
        val isFullScreen = isFullScreen
        val commentOffsetY = commentOffsetY
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 64.dp), // 底部 ActionBar 高度，避免评论区遮挡
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 播放区 — 固定 16:9 宽高比
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .background(Color.Black)
                ) {
                    // Only the matching branch composes, so in the not-started and ended states no
                    // live player is created.
                    when (liveStatus) {
                        LiveStatus.LIVING -> {
                            // 直播播放器
                            GSYVideoPlayer(
                                videoUrl = streamUrl,
                                title = detail.title ?: "",
                                coverUrl = detail.coverImage(),
                                fullscreen = isFullScreen.value,
                                onFullscreenChange = remember {
                                    { value: Boolean -> setFullScreen(isFullScreen, value) }
                                }
                            )
                        }

                        LiveStatus.LIVE_NOT_START -> {
                            // 未开始 — 只显示封面 + 开始时间
                            LiveCoverView(
                                coverUrl = detail.coverImage(),
                                beginTime = liveAttributeInfo?.beginTime
                            )
                        }

                        LiveStatus.LIVE_END -> {
                            // 已结束 — 封面 + 回放视频
                            LiveEndedView(
                                detail.coverImage(),
                                liveAttributeInfo?.playbackUrl,
                                liveAttributeInfo?.endTime,
                                remember(exoPlayer) {
                                    { url: String -> playMediaUrl(exoPlayer, url) }
                                }
                            )
                        }
                    }
                }

                // 标题 + 简介
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title or brief shows as an empty string rather than hiding the text.
                    Text(
                        text = detail.title ?: "",
                        color = getAppTheme().textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = detail.brief ?: "",
                        color = getAppTheme().textSecondary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }

                // HTML 内容（如有）
                if (!detail.content.isNullOrBlank()) {
                    HtmlContentView(
                        htmlContent = detail.content,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // 评论区 — 通过 Modifier.onGloballyPositioned 捕获位置
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(remember {
                            { coordinates: LayoutCoordinates -> trackCommentOffset(commentOffsetY, coordinates) }
                        }),
                ) {
                    // Comments load right away, and the outer scroll state is passed in so the
                    // section works within this column's scrolling.
                    CommentSection(
                        docId = detail.id,
                        shouldLoadComments = true,
                        scrollState = scrollState,
                        onViewRepliesClick = remember { { comment: CommentEntity -> ignoreComment(comment) } },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // 底部操作栏 — 非全屏时显示
            if (!isFullScreen.value) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(MaterialTheme.colorScheme.surface),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Arguments are the article, the comment-button action (scroll to comments), a
                    // second action with no effect, and the share action.
                    NewsLiveActionBar(
                        detail,
                        remember(coroutineScope, scrollState) {
                            { scrollToComment(coroutineScope, commentOffsetY, scrollState) }
                        },
                        remember { { noOp() } },
                        remember(shareLauncher, detail) { { shareArticle(shareLauncher, detail) } },
                    )
                }
            }

            // 分享面板
            ShareSection(shareLauncher)
        }
    }

    /**
     * The helpers take every value as a parameter, so the remembered lambdas use only the values
     * they captured and not the instance.
     */
    private companion object {
        /**
         * Stores the comment section's top edge within the scrolling column's content. It is
         * rewritten on every layout pass and does not shift as the column scrolls.
         */
        fun trackCommentOffset(commentOffsetY: MutableFloatState, coordinates: LayoutCoordinates) {
            commentOffsetY.floatValue = coordinates.positionInParent().y
        }

        /**
         * Scrolls the column so the comment section's top lines up with the top of the viewport.
         */
        fun scrollToComment(scope: CoroutineScope, commentOffsetY: MutableFloatState, scrollState: ScrollState) {
            // `toInt` truncates toward zero, so a stored 812.6 becomes a target of 812 pixels.
            val targetScroll = commentOffsetY.floatValue.toInt()
            // An offset of 0 means either that nothing has been measured yet or that the comments
            // already start at the top, so no scroll is started in either case.
            if (targetScroll > 0) {
                // `animateScrollTo` suspends, so it runs in the given scope; a second tap starts
                // another animation on the same scroll state.
                scope.launch {
                    scrollState.animateScrollTo(targetScroll)
                }
            }
        }

        fun shareArticle(shareLauncher: ShareLauncher, detail: NewArticleDetail) {
            // Builds share data from the article, with null title or brief as empty strings, and
            // asks the launcher to show it; the panel placed by `ShareSection(shareLauncher)`
            // shows the result.
            shareLauncher.show(
                ShareData(
                    title = detail.title ?: "",
                    url = detail.shareUrl(),
                    brief = detail.brief ?: "",
                    thumbUrl = detail.coverImage()
                )
            )
        }

        fun playMediaUrl(exoPlayer: ExoPlayer, url: String) {
            // A blank playback URL is ignored, leaving the player's current item in place.
            if (url.isNotBlank()) {
                val item = MediaItem.fromUri(url)
                // Setting the item before `prepare` means preparation loads this URL;
                // `setPlayWhenReady(true)` starts playback once buffering allows.
                exoPlayer.setMediaItem(item)
                exoPlayer.prepare()
                exoPlayer.setPlayWhenReady(true)
            }
        }

        fun ignoreComment(comment: CommentEntity) {}

        /**
         * Writes into the caller's state, which recomposes this screen and hides or shows the
         * action bar.
         */
        fun setFullScreen(isFullScreen: MutableState<Boolean>, value: Boolean) {
            isFullScreen.value = value
        }

        /**
         * Empty handler used for the action bar's second action, so that button has no effect.
         */
        fun noOp() {}
    }
}
