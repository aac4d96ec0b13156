/*
 * Renders a news article detail screen. A gradient-backed column places caller-supplied media
 * above a scrolling article body, and a fixed action bar sits over the bottom edge. The body
 * stacks the header, optional top adverts, HTML content, editor info, a share/like row, optional
 * bottom adverts, recommendations and comments. During layout the comment box's vertical offset is
 * captured into local state, and the action bar's comment button reads it to animate the shared
 * scroll state. Share data is built from the same article fields both when the article changes,
 * for onShareDataReady, and when the share button is pressed.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import cn.cylemex.core.data.model.ContentAdvertItem
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareLauncher
import cn.cylemex.customui.share.ShareSection
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.domain.ext.coverImage
import cn.cylemex.news.domain.ext.shareUrl
import cn.cylemex.news.ui.component.bar.ArticleActionBar
import cn.cylemex.news.ui.component.bar.ClickProxy
import cn.cylemex.news.ui.component.comment.CommentSection
import cn.cylemex.theme.getAppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When launcher is null, an internal launcher is remembered and its sheet is rendered here. The
 * default full-screen callback is a remembered lambda that does nothing.
 */
@Composable
fun NewsDetailContent(
    detail: NewArticleDetail,
    mediaContent: @Composable () -> Unit,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    onLike: () -> Unit,
    onViewRepliesClick: (CommentEntity) -> Unit,
    topAdverts: List<ContentAdvertItem> = emptyList(),
    bottomAdverts: List<ContentAdvertItem> = emptyList(),
    launcher: ShareLauncher? = null,
    onShareDataReady: ((ShareData) -> Unit)? = null,
    onVideoFullScreenChange: (VideoFullScreenInfo?, Boolean) -> Unit =
        remember { { _: VideoFullScreenInfo?, _: Boolean -> } },
    modifier: Modifier = Modifier,
) {
    // Starts at 0 and is overwritten on each layout pass of the comment box, so 0 means the box
    // has not been measured yet.
    var commentOffsetY by remember { mutableFloatStateOf(0f) }

    // From here on, internalShareLauncher is whichever launcher is in effect, injected or
    // remembered, and both the action bar and the sheet check below rely on it.
    val internalShareLauncher = launcher ?: rememberShareLauncher()
    // Keyed on detail, so the callback fires on first composition and again whenever a different
    // detail arrives. A change to onShareDataReady alone does not re-run it.
    LaunchedEffect(detail) {
        onShareDataReady?.invoke(
            ShareData(
                detail.title,
                detail.shareUrl(),
                detail.brief,
                detail.coverImage(),
                detail.id,
            ),
        )
    }
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            getAppTheme().newHtmlBackground,
                            getAppTheme().newHtmlCenterBackground,
                            getAppTheme().background
                        )
                    )
                )
        ) {

            // Placed outside the scrolling column, so the media stays fixed while the article body
            // scrolls beneath it.
            mediaContent()

            // 滚动内容区域
            Column(modifier = Modifier.Companion
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 80.dp)
            ) {
                // The 80.dp bottom padding on this column keeps the last comments from ending
                // under the 64.dp action bar overlaid at the bottom.
                DetailHeader(detail)
                //顶部广告
                if (topAdverts.isNotEmpty()) {
                    ContentAdvertView(adverts = topAdverts)
                }
                //内容
                if (detail.content.isNotEmpty()) {
                    // Full-screen toggles from embedded video are passed to the caller's
                    // onVideoFullScreenChange unchanged.
                    HtmlContentRenderer(
                        htmlContent = detail.content,
                        onFullscreenChange = onVideoFullScreenChange
                    )
                }
                //编辑信息
                Spacer(Modifier.Companion.height(10.dp))
                EditorInfo(detail = detail)
                Spacer(Modifier.Companion.height(10.dp))
                ContentShareComp(detail, onLike)
                //底部广告
                if (bottomAdverts.isNotEmpty()) {
                    ContentAdvertView(bottomAdverts)
                }
                // A full-width strip in the theme background colour separates the article from the
                // recommendation list.
                Spacer(Modifier.Companion.fillMaxWidth().height(10.dp).background(getAppTheme().background))
                RecommendList(detail)

                // 记录评论区在滚动内容中的纵向位置
                Box(modifier = Modifier.Companion.fillMaxWidth().onGloballyPositioned {
                    // Measured within the scrolling content rather than the viewport. For example,
                    // a box laid out 2400px below the content top yields 2400f whatever the
                    // current scroll position is.
                    commentOffsetY = it.positionInParent().y
                }) {
                    // Receives the same scrollState that drives the outer column. Replies clicks
                    // are forwarded to the caller with the tapped comment.
                    CommentSection(
                        docId = detail.id,
                        shouldLoadComments = true,
                        scrollState = scrollState,
                        onViewRepliesClick = { onViewRepliesClick(it) },
                        modifier = Modifier.Companion.fillMaxWidth()
                    )
                }
            }
        }

        // Declared after the column inside the Box, so it is drawn over the scrolled content
        // rather than taking space from it.
        Row(
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(64.dp)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            ArticleActionBar(
                detail = detail,
                clickProxy = object : ClickProxy {
                    override fun articleLikeOperation() {
                        onLike()
                    }

                    // 滚动到评论区位置
                    override fun showCommentList() {
                        // commentOffsetY stays 0 until the comment box has been laid out, so the
                        // guard skips the scroll before then. The value is an offset within the
                        // scrolling content and is used directly as the scroll target.
                        val target = commentOffsetY.toInt()
                        if (target > 0) {
                            // animateScrollTo is a suspend call, so it runs on the caller-supplied
                            // scope; this click handler cannot suspend.
                            coroutineScope.launch { scrollState.animateScrollTo(target) }
                        }
                    }

                    override fun showShareDialog() {
                        // Builds ShareData from the current detail at click time, using the same
                        // fields as the one sent to onShareDataReady.
                        internalShareLauncher.show(
                            ShareData(
                                detail.title,
                                detail.shareUrl(),
                                detail.brief,
                                detail.coverImage(),
                                detail.id,
                            )
                        )
                    }
                })
        }

        // 外部已注入 launcher 时，这里不重复渲染 Sheet
        if (launcher == null) {
            // Only the internally remembered launcher needs its sheet rendered here.
            ShareSection(internalShareLauncher)
        }
    }
}
