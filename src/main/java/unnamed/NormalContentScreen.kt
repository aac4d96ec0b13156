/*
 * Loads one article by docId and renders it: a skeleton while loading, then either the article
 * body or a full-window video player, with a reply sheet for a chosen comment on top. Three
 * remembered values (isFullScreen, fullScreenVideoUrl, fullScreenCoverUrl) tie the parts together;
 * the header player, the full-window player and NewsDetailContent's video callback write them, and
 * the next composition picks the branch from them. An effect keyed on isFullScreen then tells the
 * caller, rotates the Activity and hides or shows the system bars. Detail and loading state come
 * from NewsDetailViewModel flows, and the fetch is restarted whenever docId changes.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.ContentAdvertDataSource
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareLauncher
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.domain.ext.coverImage
import cn.cylemex.news.domain.ext.videoUrl
import cn.cylemex.news.ui.component.comment.CommentDetailSheet
import cn.cylemex.news.ui.component.detail.DualVideoPlayer
import cn.cylemex.news.ui.component.detail.LiveStreamPlayer
import cn.cylemex.news.ui.component.detail.NewsDetailContent
import cn.cylemex.news.ui.component.detail.NewsDetailSkeleton
import cn.cylemex.news.ui.model.MediaTypeEnum
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel

/**
 * 常规文章内容渲染器
 */
@Composable
fun NormalContentScreen(
    docId: Long,
    onFullScreenChange: (Boolean) -> Unit = {},
    imageGallagerHost: ShareLauncher? = null,
    onImagePreview: ((ShareData) -> Unit)? = null
) {
    val newsDetailViewModel: NewsDetailViewModel = hiltViewModel()
    val shortVideoViewModel: VideoPlayerViewModel = hiltViewModel()
    // The explicit key gives this VideoPlayerViewModel its own instance, separate from the
    // default-keyed one above.
    val htmlVideoViewModel: VideoPlayerViewModel = hiltViewModel(key = "html_video")
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    val newsDetail by newsDetailViewModel.newsDetail.collectAsState()
    val isLoading by newsDetailViewModel.isLoading.collectAsState()
    var selectedComment by remember { mutableStateOf<CommentEntity?>(null) }

    // 视频全屏状态
    var isFullScreen by remember { mutableStateOf(false) }
    var fullScreenVideoUrl by remember { mutableStateOf<String?>(null) }
    var fullScreenCoverUrl by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // These remember calls have no keys, so the advert lists are read once for as long as this
    // composable stays in the composition, even if docId changes.
    val advertDataSource = remember { ContentAdvertDataSource(context) }
    val topAdverts = remember { advertDataSource.getTopAdverts() }
    val bottomAdverts = remember { advertDataSource.getBottomAdverts() }

    // LaunchedEffect cancels the previous coroutine when docId changes, so only the newest request
    // is launched from here.
    LaunchedEffect(docId) {
        newsDetailViewModel.getNewsDetail(docId)
    }

    // 进入页面时固定为竖屏
    LaunchedEffect(Unit) {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // 全屏状态变化处理
    LaunchedEffect(isFullScreen) {
        // 通知外部全屏状态变化
        onFullScreenChange(isFullScreen)
        // onFullScreenChange has already run at this point, so a context that is not an Activity
        // still informs the caller but skips the rotation and system-bar changes.
        val activity = context as? Activity ?: return@LaunchedEffect
        val window = activity.window
        val decorView = window.decorView

        if (isFullScreen) {
            // ========= 进入全屏：隐藏状态栏&底部导航栏 =========
            // 强制设置横屏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // On API 30 and above the platform controller is reached through decorView and may be
            // null, hence the safe calls; older devices use the compat controller instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = decorView.windowInsetsController
                controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // With this behaviour a swipe shows the bars only briefly and the screen stays
                // immersive.
                controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                val controller = WindowInsetsControllerCompat(window, decorView)
                controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // ========= 退出全屏：恢复显示 & 变回竖屏 =========
            // 强制设置竖屏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // Leaving full screen only shows the bars again; the swipe behaviour set on entry is
            // left as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = decorView.windowInsetsController
                controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                WindowInsetsControllerCompat(window, decorView)
                    .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            }
        }
    }

    // 文章头部媒体区域：视频或直播
    val mediaContent: @Composable () -> Unit = {
        if (newsDetail != null) {
            // Only VIDEO and LIVING draw a header; IMAGE, AUDIO and any other value draw nothing
            // here.
            when (MediaTypeEnum.fromType(newsDetail!!.mediaType)) {
                MediaTypeEnum.VIDEO -> {
                    // The header player starts inline, and its toggle only flips isFullScreen
                    // without setting fullScreenVideoUrl, so the full-window branch falls back to
                    // the article's own videoUrl.
                    if (!newsDetail!!.videoUrl.isNullOrEmpty()) {
                        DualVideoPlayer(
                            videoUrl = newsDetail!!.videoUrl!!,
                            coverUrl = newsDetail!!.coverImage(),
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                            fullscreen = false,
                            onDensityChange = { isFullScreen = it },
                        )
                    }
                }
                MediaTypeEnum.IMAGE -> {}
                MediaTypeEnum.AUDIO -> {}
                MediaTypeEnum.LIVING -> {
                    if (newsDetail!!.liveAttributeInfo != null) {
                        val liveAttributeInfo = newsDetail!!.liveAttributeInfo!!
                        // HLS is preferred over RTMP; when both are null the empty string fails
                        // the blank check below and no player is drawn.
                        val streamUrl = liveAttributeInfo.hlsUrl ?: liveAttributeInfo.rtmpUrl ?: ""
                        if (streamUrl.isNotBlank()) {
                            LiveStreamPlayer(
                                streamUrl,
                                newsDetail!!.coverImage(),
                                Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    when {
        // Loading wins over an existing detail, so a reload shows the skeleton again; when neither
        // is true, only the comment sheet can appear.
        isLoading -> NewsDetailSkeleton()
        newsDetail != null -> {
            val article = newsDetail!!
            if (isFullScreen) {
                // ==================================
                // 场景：全屏播放
                // ==================================
                // fullScreenVideoUrl 为空时回退到 newsDetail 中的视频地址
                val targetVideoUrl = fullScreenVideoUrl ?: article.videoUrl
                // Example: full screen entered from the header player leaves both overrides null,
                // so the article's videoUrl and coverImage() are used; entered from an embedded
                // video, that video's own URLs are used.
                val targetCoverUrl = fullScreenCoverUrl ?: article.coverImage()
                // If no URL is available from either source while isFullScreen is true, nothing is
                // drawn in this branch and the bars stay hidden until isFullScreen turns false.
                if (!targetVideoUrl.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        DualVideoPlayer(
                            videoUrl = targetVideoUrl!!,
                            coverUrl = targetCoverUrl,
                            modifier = Modifier.fillMaxHeight().aspectRatio(16f / 8f),
                            fullscreen = isFullScreen,
                            title = article.title ?: "",
                            onDensityChange = { item ->
                                isFullScreen = item
                                if (!item) {
                                    // 退出全屏：清空状态
                                    fullScreenVideoUrl = null
                                    // Clearing both overrides on exit keeps a later
                                    // header-triggered full screen from reusing an old embedded
                                    // video's URLs.
                                    fullScreenCoverUrl = null
                                }
                            },
                        )
                    }
                }
            } else {
                // 渲染文章内容
                NewsDetailContent(
                    article,
                    mediaContent,
                    onVideoFullScreenChange = { info, enabled ->
                        isFullScreen = enabled
                        if (enabled) {
                            // info may be null, in which case both overrides stay null and the
                            // fallback to the article's video applies.
                            fullScreenVideoUrl = info?.videoUrl
                            fullScreenCoverUrl = info?.coverUrl
                        } else {
                            fullScreenVideoUrl = null
                            fullScreenCoverUrl = null
                        }
                    },
                    scrollState = scrollState,
                    coroutineScope = coroutineScope,
                    onLike = { AccountManager.checkLogin { newsDetailViewModel.likeOperation(newsDetail!!.id) } },
                    onViewRepliesClick = { selectedComment = it },
                    topAdverts = topAdverts,
                    bottomAdverts = bottomAdverts,
                    launcher = imageGallagerHost,
                    onShareDataReady = onImagePreview,
                )
            }
        }
    }

    // 评论详情弹窗
    if (selectedComment != null) {
        // The sheet sits outside the when block, so it is drawn over whichever branch is showing,
        // and dismissing it clears selectedComment.
        CommentDetailSheet(
            docId = docId,
            commentId = selectedComment!!.id,
            onDismiss = { selectedComment = null }
        )
    }
}
