/*
 * Shows a video cover with a play button until the view model reports the player ready, then hosts
 * a media3 PlayerView with custom overlay controls instead of the built-in ones. Player state
 * arrives from the view model's flows, collected with lifecycle awareness; user actions go back
 * through togglePlayPause, prepareOrReplay, onSurfaceReady and direct exoPlayer calls. Remembered
 * local state tracks control visibility and its cancellable hide job, the slider drag position,
 * whether the user pressed play, and whether the current PlayerView has reported its surface. A
 * lifecycle observer pauses playback in the background, resumes it only under conditions, and
 * releases the player on destroy. formatTime renders minutes and seconds for the labels.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import cn.cylemex.news.R
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
import cn.cylemex.theme.AppTheme
import cn.cylemex.theme.Overlay70
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen state belongs to the caller: this composable only reads isFullScreen and asks for
 * changes through onFullScreenToggle. context defaults to the composition's context and is used
 * both for the cover image request and for preparing the player.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    viewModel: VideoPlayerViewModel,
    videoUrl: String,
    coverUrl: String?,
    modifier: Modifier = Modifier,
    onFullScreenToggle: (Boolean) -> Unit = {},
    isFullScreen: Boolean = false,
    title: String? = "",
    context: Context = LocalContext.current
) {
    // Each collected value recomposes the player when it changes, and collectAsStateWithLifecycle
    // stops collecting while the lifecycle is below STARTED.
    val isPlayerReady by viewModel.isPlayerReady.collectAsStateWithLifecycle()
    val isPlaying by viewModel.isPlaying.collectAsStateWithLifecycle()
    val currentTimeMs by viewModel.currentTimeMs.collectAsStateWithLifecycle()
    val durationMs by viewModel.durationMs.collectAsStateWithLifecycle()
    val isBuffering by viewModel.isBuffering.collectAsStateWithLifecycle()
    // Only the nullness of playerError is checked here; the object itself is passed unchanged to
    // VideoErrorDialog.
    val playerError by viewModel.playerError.collectAsStateWithLifecycle() // 观察PlayerError对象

    // 控制条显示/隐藏（点击后显示，5秒后自动隐藏）
    val showControls = remember { mutableStateOf(false) }
    // This scope is tied to the composition, so a pending hide job is cancelled when the player
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Holds only the latest hide job so that restartHideTimer can cancel it; otherwise an older
    // job could hide the controls early.
    val hideControlsJob = remember { mutableStateOf<Job?>(null) }
    // 拖动进度条时的状态与拖动位置
    val isSeeking = remember { mutableStateOf(false) }
    // Drag position in milliseconds, computed as slider fraction times durationMs and applied to
    // the player only when the drag ends.
    val seekPositionMs = remember { mutableLongStateOf(0L) }
    // 用户是否已点击播放（恢复前台时据此决定是否继续播放）
    val userStartedPlayback = remember { mutableStateOf(false) }
    // 显示/隐藏错误详情Dialog
    val showErrorDetail = remember { mutableStateOf(false) }
    // 标记 PlayerView 是否已收到 Surface
    val surfacePrepared = remember { mutableStateOf(false) }

    // 当播放器进入异常状态时，隐藏控制条
    LaunchedEffect(playerError) {
        // Clearing surfacePrepared makes the AndroidView update block call onSurfaceReady again
        // after a retry brings the player back.
        if (playerError != null) {
            showControls.value = false
            surfacePrepared.value = false // 重置Surface状态
        }
    }

    // 取消之前的隐藏任务，5秒后自动隐藏控制条
    fun restartHideTimer() {
        // Cancelling first makes every interaction extend the window: taps at 0 s and 3 s hide the
        // controls at 8 s, not at 5 s.
        hideControlsJob.value?.cancel()
        hideControlsJob.value = coroutineScope.launch {
            delay(5000)
            showControls.value = false
        }
    }

    // 播放器未就绪时重置Surface状态
    LaunchedEffect(isPlayerReady) {
        // When the player is not ready the AndroidView is removed, so the flag is reset to let the
        // next PlayerView report its surface again.
        if (!isPlayerReady) surfacePrepared.value = false
    }

    // 设备锁屏/切后台/返回时生命周期处理
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and onDispose removes the
    // old one.
    DisposableEffect(lifecycleOwner) {
        // Local to this effect instance and captured by the observer, so the flag survives from
        // ON_PAUSE to ON_RESUME but resets if the effect restarts.
        var resumeOnReturn = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // The current playWhenReady is read before it is cleared; reversing these two
                    // lines would always record false and nothing would resume.
                    resumeOnReturn = viewModel.exoPlayer?.playWhenReady == true
                    viewModel.exoPlayer?.playWhenReady = false
                }
                // RESUME时，仅在用户已点击播放且暂停前正在播放时恢复播放
                Lifecycle.Event.ON_RESUME -> if (isPlayerReady && userStartedPlayback.value && resumeOnReturn) viewModel.exoPlayer?.playWhenReady = true
                Lifecycle.Event.ON_DESTROY -> {
                    // Release comes before nulling the reference; afterwards every exoPlayer call
                    // in this file goes through ?. and does nothing.
                    viewModel.exoPlayer?.release()
                    viewModel.exoPlayer = null
                }
                else -> Unit
            }
        }
        // addObserver replays events up to the current state, so an immediate ON_RESUME arrives
        // while resumeOnReturn is still false and does not start playback.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Before the player is ready, taps on the box are ignored, so the play icon on the cover is
    // the only way to start.
    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // 点击视频区域：重新显示控制条
                detectTapGestures {
                    if (isPlayerReady) {
                        showControls.value = true
                        restartHideTimer()
                    }
                }
            }
        , contentAlignment = Alignment.TopStart
    ) {
        // 1. 视频播放逻辑
        if (isPlayerReady) {
            // 播放器实例就绪，创建传统 PlayerView（兼容 ExoPlayer）
            AndroidView(
                factory = { ctx ->
                    // 创建Android原生播放器控件
                    PlayerView(ctx).apply {
                        // With the built-in controller off, the overlay rows below are the only
                        // playback controls.
                        useController = false // 自定义控制方式
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        // The player is also reassigned in update, so the view follows a replaced
                        // exoPlayer instance on recomposition.
                        player = viewModel.exoPlayer
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { playerView ->
                    playerView.player = viewModel.exoPlayer
                    if (!surfacePrepared.value) {
                        // The flag limits onSurfaceReady to one call per PlayerView until one of
                        // the effects above clears it, even though update runs on many
                        // recompositions.
                        surfacePrepared.value = true // 标记 Surface 已就绪
                        viewModel.onSurfaceReady()  // Surface准备好后，如果之前是播放状态则恢复播放
                    }
                }
            )
            // 缓冲进度弹窗
            if (isBuffering) Box(
                modifier = Modifier.fillMaxSize().background(Overlay70),
                contentAlignment = Alignment.Center
            ) {
                // The spinner sits on a dimmed layer over the video for as long as isBuffering is
                // true.
                CircularProgressIndicator(modifier = Modifier.size(40.dp), color = Color.White)
            }

            // 全屏顶部栏（随控制条显示）
            androidx.compose.animation.AnimatedVisibility(
                visible = showControls.value && isFullScreen,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // 点击标题退出全屏
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Overlay70)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null title is shown as an empty string; tapping the title leaves full
                    // screen.
                    Text(
                        text = title.orEmpty(),
                        fontSize = 16.sp,
                        color = Color.White,
                        modifier = Modifier.clickable { onFullScreenToggle(false) }
                    )
                }
            }
            // 底部控制条
            androidx.compose.animation.AnimatedVisibility(
                visible = showControls.value,
                enter = fadeIn(), exit = fadeOut(),
                modifier = Modifier.align(Alignment.BottomCenter).height(48.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Overlay70)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 播放/暂停
                    Icon(
                        painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                        contentDescription = if (isPlaying) "Pause" else "Play",
                        modifier = Modifier.size(24.dp).clickable {
                            // Restarting the timer after the toggle keeps the controls on screen
                            // for 5 s after the tap.
                            viewModel.togglePlayPause()
                            restartHideTimer()
                        },
                        tint = Color.White
                    )
                    // While dragging, the label and slider use the drag position, so ticks of
                    // currentTimeMs cannot pull the thumb back. Example: with durationMs 200000,
                    // dragging to 0.25 sets 50000 and the label shows 00:50. With durationMs 0 the
                    // slider stays at 0 and a drag seeks to 0.
                    val shownPositionMs = if (isSeeking.value) seekPositionMs.longValue else currentTimeMs
                    Text(
                        text = formatTime(shownPositionMs),
                        fontSize = 12.sp,
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                    // 拖动进度条，松手后跳转
                    Slider(
                        value = if (durationMs > 0) shownPositionMs.toFloat() / durationMs else 0f,
                        onValueChange = { fraction ->
                            isSeeking.value = true
                            seekPositionMs.longValue = (fraction * durationMs).toLong()
                            restartHideTimer()
                        },
                        onValueChangeFinished = {
                            viewModel.exoPlayer?.seekTo(seekPositionMs.longValue)
                            isSeeking.value = false
                        },
                        modifier = Modifier.weight(1f)
                    )
                    // The total duration shows as 00:00 when durationMs is zero or negative,
                    // because formatTime returns early for those values.
                    Text(
                        text = formatTime(durationMs),
                        fontSize = 12.sp,
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                    // 全屏切换
                    Text(
                        text = if (isFullScreen) "退出全屏" else "全屏",
                        fontSize = 12.sp,
                        color = Color.White,
                        modifier = Modifier.clickable { onFullScreenToggle(!isFullScreen) }
                    )
                }
            }
        } else {
            // 封面占位页
            if (!coverUrl.isNullOrEmpty()) {
                // 加载中时显示封面
                val imageRequest = ImageRequest.Builder(context)
                    .data(coverUrl)
                    .crossfade(true)
                    .build()
                // The cover is cropped to fill the box and cross-fades in once loaded.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Video cover",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // 无封面时的占位样式
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.textSecondary.copy(alpha = 0.8f))
                )
            }
            // The play button is drawn on top of the cover, or of the plain background when no
            // cover URL is given.
            Icon(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = "Play",
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.Center).clickable {
                        // 准备并播放
                        userStartedPlayback.value = true
                        // userStartedPlayback is set before preparing, so a later ON_RESUME may
                        // continue playback that this tap started.
                        viewModel.prepareOrReplay(context, videoUrl)
                    },
                tint = Color.White
            )
        }

        // PlayerError弹窗兜底
        if (playerError != null) {
            // zIndex 100 keeps the error layer above the video, the controls and the cover inside
            // this box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(100f)
                    .background(Color.Black.copy(alpha = 0.7f))
            ,
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    // 拦截点击，避免穿透到下层
                    modifier = Modifier.padding(24.dp).clickable {},
                    verticalArrangement = Arrangement.Top
                ) {
                    // Retry follows the same path as the cover's play button, so after
                    // backgrounding it resumes under the same rule.
                    Icon(
                        painter = painterResource(R.drawable.ic_play),
                        contentDescription = "Retry",
                        modifier = Modifier.size(48.dp).clickable {
                            // 准备并重新播放
                            userStartedPlayback.value = true
                            viewModel.prepareOrReplay(context, videoUrl)
                        },
                        tint = Color.White
                    )

                    Text(
                        text = "视频加载失败",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        modifier = Modifier.padding(top = 12.dp)
                    )

                    Text(
                        text = "点击重试或查看详情",
                        fontSize = 12.sp,
                        color = Color.White.copy(alpha = 0.8f),
                        modifier = Modifier.padding(top = 4.dp)
                    )

                    // Separates the message text from the details button.
                    Spacer(modifier = Modifier.height(16.dp))

                    // 底部详情按钮
                    Text(
                        text = "查看错误详情",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        modifier = Modifier
                            .clickable {
                                // Only sets the flag; the dialog below is composed outside the
                                // box, and only while playerError is non-null.
                                showErrorDetail.value = true
                            }
                            .background(Color.White.copy(alpha = 0.2f))
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }

    // “查看详情”Dialog错误提示
    if (showErrorDetail.value && playerError != null) {
        // Arguments are the error, the URL, a dismiss action and a trailing retry action. The
        // dialog vanishes when playerError becomes null, even if the flag is still set.
        VideoErrorDialog(
            playerError,
            videoUrl,
            {
                // Dismissing only closes the dialog; the error overlay stays until playerError
                // clears.
                showErrorDetail.value = false
            }
        ) {
            // 关闭弹窗并重新播放
            showErrorDetail.value = false
            // Retrying from the dialog marks playback as user-started before preparing, like the
            // other two play buttons.
            userStartedPlayback.value = true
            viewModel.prepareOrReplay(context, videoUrl)
        }
    }

    // 返回键：全屏模式下退出全屏
    BackHandler(enabled = isFullScreen) {
        // The handler is enabled only in full screen, so outside it the back key falls through to
        // default handling.
        onFullScreenToggle(false)
    }

}

// 进度条显示格式化（分:秒）
internal fun formatTime(millis: Long): String {
    // Zero, negative or unknown durations all show as 00:00.
    if (millis <= 0) return "00:00"
    // Integer division drops partial seconds: 125400 ms becomes 125 s and shows as 02:05.
    val seconds = (millis / 1000).toInt()
    // Minutes are not wrapped into hours, so 3725000 ms shows as 62:05.
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    // String.format uses the default locale for the digits.
    return String.format("%02d:%02d", minutes, remainingSeconds)
}
