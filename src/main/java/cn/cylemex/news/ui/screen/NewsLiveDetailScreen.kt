/*
 * Shows a news live page: it loads the article by id, decides from the live start and end times
 * whether the stream is running, not started or over, and picks the stream address, preferring
 * HLS. One ExoPlayer kept across recompositions handles replays, and its listener feeds buffering
 * and playing flags. Once either flag turns true, a native player view is laid over the play area
 * and moves with the scroll. The player pauses with the lifecycle, and the live player is released
 * when the page leaves composition.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.news.data.module.LiveAttributeInfo
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.ui.component.detail.NewsDetailSkeleton
import cn.cylemex.news.ui.component.item.LiveStatus
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage
import com.blankj.utilcode.util.TimeUtils

/**
 * 新闻直播详情页：加载稿件详情，按直播开始/结束时间决定播放区（直播中 / 未开始 / 已结束回放）
 */
@Composable
fun NewsLiveDetailScreen(
    newsId: Long,
    liveAttributeInfo: LiveAttributeInfo?,
    viewModel: NewsDetailViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    val detail by viewModel.newsDetail.collectAsState()
    // Fetches again each time newsId changes; until detail is non-null the scaffold shows a
    // skeleton.
    LaunchedEffect(newsId) { viewModel.getNewsDetail(newsId) }

    // 路由带来的直播信息优先，没有时用详情里的
    val liveInfo = liveAttributeInfo ?: detail?.liveAttributeInfo
    // Recomputed from the current clock on each recomposition rather than on a timer, so the
    // status only changes when something else recomposes the page.
    val liveStatus = liveStatusOf(liveInfo)
    // HLS 优先（与普通详情页一致），为空时才用 RTMP
    val streamUrl = liveInfo?.hlsUrl?.takeIf { it.isNotBlank() } ?: liveInfo?.rtmpUrl ?: ""

    // 回放播放器（直播中由 GSY 播放器播放）
    val exoPlayer = remember { ExoPlayer.Builder(context).build() }
    // isBuffering and isPlaying are written by the listener registered below; playbackShown only
    // ever goes from false to true in this code.
    val isBuffering = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    val playbackShown = remember { mutableStateOf(false) }
    // The value built by PlayerListenerDisposable is the effect's result, so it is what runs when
    // the screen leaves composition or the player key changes.
    DisposableEffect(exoPlayer) {
        val listener = LivePlayerListener(exoPlayer, isBuffering, isPlaying)
        exoPlayer.addListener(listener)
        PlayerListenerDisposable(exoPlayer, listener)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Pausing on ON_PAUSE stops the replay when the page goes to the background; the effect
    // restarts if the lifecycle owner changes.
    DisposableEffect(lifecycleOwner, exoPlayer) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) exoPlayer.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleListenerDisposable(lifecycleOwner, observer, exoPlayer)
    }
    // 离开页面时释放直播播放器
    DisposableEffect(Unit) { GsyPlayerReleaser() }
    // Once the replay plays or buffers, the overlay is shown and stays for the rest of the page's
    // life, even after pausing.
    LaunchedEffect(isPlaying.value, isBuffering.value) {
        if (isPlaying.value || isBuffering.value) playbackShown.value = true
    }

    val shareLauncher = rememberShareLauncher()
    val isFullScreen = remember { mutableStateOf(false) }
    val commentOffsetY = remember { mutableFloatStateOf(0f) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = { if (!isFullScreen.value) CommonTopAppBar(title = "", onBack = onBackClick) }
    ) { padding ->
        val article = detail
        // Nothing below runs without an article: return@Scaffold leaves only the skeleton, padded
        // clear of the top bar.
        if (article == null) {
            NewsDetailSkeleton(Modifier.padding(padding))
            return@Scaffold
        }
        Box(Modifier.fillMaxSize()) {
            // Builds the content lambda from the shared state and calls it right away with the
            // scaffold padding.
            NewsLiveDetailContentLambda(
                scrollState, shareLauncher, article, liveStatus, streamUrl, liveInfo,
                exoPlayer, isFullScreen, commentOffsetY, coroutineScope,
            )(padding)
            // 回放开始后，播放画面盖在播放区上，并随页面滚动
            if (playbackShown.value) {
                // Drawn after the content, so it sits on top. It is offset by minus the scroll
                // value, so when the page is scrolled 300 px the player moves up 300 px with the
                // play area. The same padding and 16:9 ratio keep it over that area.
                AndroidView(
                    factory = { PlayerView(it).apply { player = exoPlayer } },
                    modifier = Modifier
                        .padding(padding)
                        .offset { IntOffset(0, -scrollState.value) }
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                )
            }
        }
    }
}

/** 未开始/已结束按开始、结束时间判断，其余为直播中 */
private fun liveStatusOf(info: LiveAttributeInfo?): LiveStatus {
    // Order matters. Missing info counts as live, and a start time in the future means not
    // started. An end time from 1 up to now means ended, so an end time of 0 never counts as
    // ended. Anything else, such as a started live with a later end, is live.
    val now = System.currentTimeMillis()
    return when {
        info == null -> LiveStatus.LIVING
        info.beginTime > now -> LiveStatus.LIVE_NOT_START
        info.endTime in 1 until now -> LiveStatus.LIVE_END
        else -> LiveStatus.LIVING
    }
}

/**
 * Null or non-positive times give null, so callers drop the time line instead of printing an epoch
 * date.
 */
private fun liveTime(time: Long?): String? =
    time?.takeIf { it > 0 }?.let { TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm") }

@Composable
private fun LiveCover(coverUrl: String, content: @Composable () -> Unit) {
    // The cover fills the box and is cropped, and the text panel sits centred on a
    // half-transparent black backdrop.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = coverUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) { content() }
    }
}

/** 直播未开始：封面 + 开始时间 */
@Composable
internal fun LiveCoverView(coverUrl: String, beginTime: Long?) {
    LiveCover(coverUrl) {
        Text("直播未开始", color = Color.White, fontSize = 16.sp)
        liveTime(beginTime)?.let { Text("开始时间：$it", color = Color.White, fontSize = 13.sp) }
    }
}

/** 直播已结束：封面 + 结束时间，有回放地址时可点“观看回放” */
@Composable
internal fun LiveEndedView(coverUrl: String, playbackUrl: String?, endTime: Long?, onPlay: (String) -> Unit) {
    LiveCover(coverUrl) {
        Text("直播已结束", color = Color.White, fontSize = 16.sp)
        liveTime(endTime)?.let { Text("结束时间：$it", color = Color.White, fontSize = 13.sp) }
        // The blank check also lets playbackUrl pass to onPlay as a non-null String.
        if (!playbackUrl.isNullOrBlank()) {
            Text(
                "观看回放",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .background(primaryRed, RoundedCornerShape(14.dp))
                    .clickable { onPlay(playbackUrl) }
                    .padding(horizontal = 14.dp, vertical = 4.dp)
            )
        }
    }
}

/** 直播底部操作栏：写评论（登录后弹出输入框）、评论数、点赞、分享 */
@Composable
internal fun NewsLiveActionBar(
    detail: NewArticleDetail,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Taken from Hilt for the nearest view model owner; its UI effects are collected into toasts
    // for as long as this bar is composed.
    val commentViewModel: NewsCommentViewModel = hiltViewModel()
    val showCommentSheet = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { commentViewModel.uiEffect.collect(ToastEffectCollector(context)) }

    Box(modifier) {
        NewsLiveActionBarContent(detail, onCommentClick, onLikeClick, onShareClick, showCommentSheet)()
    }
    // The sheet stays open while the flag is true; dismissing it clears the flag, and the sheet
    // content also receives the flag.
    if (showCommentSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showCommentSheet.value = false },
            shape = RoundedCornerShape(0.dp),
            containerColor = getAppTheme().surface,
            dragHandle = null,
        ) {
            NewsLiveActionBarSheet(commentViewModel, detail, showCommentSheet)(this)
        }
    }
}
