/*
 * Shows a Compose video player for one URL, wrapping a Media3 PlayerView whose Player is borrowed
 * from PlayerPool under that URL. The AndroidView update block acquires the player, loads and
 * prepares the media once, and adds a one-shot listener that records the video's width-to-height
 * ratio and starts playback if visible. A custom measure policy reads that ratio to size the view
 * from the available width. When canUsePlayer turns false the player is detached and released, and
 * a DisposableEffect releases it when the URL or that flag changes or the composable leaves
 * composition.
 */
package cn.cylemex.news.ui.component.shortvideo

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlin.math.abs
import kotlin.math.min

/**
 * 短视频播放器组件
 */
@OptIn(UnstableApi::class)
@Composable
fun ShortVideoPlayer(
    modifier: Modifier = Modifier,
    videoUrl: String,
    isVisible: Boolean,
    canUsePlayer: Boolean = true
) {
    // 视频比例, 初始 0
    var videoAspectRatio by remember { mutableFloatStateOf(0f) }

    // 每个视频地址使用独立的状态
    key(videoUrl) {
        // 使用状态保存player实例
        val playerState = remember {
            // Scoped by the enclosing key block, so a new URL starts with no player and an
            // unprepared state, while videoAspectRatio above carries over between URLs.
            mutableStateOf<Player?>(null)
        }
        val isPrepared = remember {
            mutableStateOf(false)
        }

        // 自定义布局策略确保在比例更新时强制重新测量
        val measurePolicy = remember {
            object : MeasurePolicy {
                /**
                 * videoAspectRatio is state read during measurement, so a change to it re-runs
                 * this measure without recomposing.
                 */
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    check(measurables.size == 1)
                    val width = constraints.maxWidth
                    val height = if (videoAspectRatio > 0) {
                        // With maxWidth 1080 and ratio 1.7778 (a 1920x1080 video) the target
                        // height is 607, then capped at maxHeight; before any ratio arrives the
                        // view takes the full maxHeight.
                        val targetHeight = (width / videoAspectRatio).toInt()
                        min(targetHeight, constraints.maxHeight)
                    } else {
                        constraints.maxHeight
                    }

                    // The single child is forced to exactly this size, so the PlayerView's own
                    // fillMaxWidth modifier does not decide its size.
                    val placeable = measurables[0].measure(
                        Constraints.fixed(width, height)
                    )
                    return layout(width, height) {
                        placeable.place(0, 0)
                    }
                }
            }
        }

        Layout(
            modifier = modifier,
            measurePolicy = measurePolicy,
            content = {
                // 播放器
                AndroidView(
                    modifier = Modifier.fillMaxWidth(), // 允许Layout控制大小
                    factory = { context ->
                        createPlayerView(context)
                    },
                    update = { playerView ->
                        // 如果不允许使用播放器, 且 player 非空
                        if (!canUsePlayer) {
                            // Releases only while a player is held, so repeated updates while
                            // disallowed do not release the same URL again.
                            if (playerState.value != null) {
                                playerView.player = null
                                PlayerPool.release(videoUrl)
                                playerState.value = null
                                isPrepared.value = false
                            }
                            // Returning before acquire means no player is taken from the pool
                            // while canUsePlayer is false.
                            return@AndroidView
                        }

                        // 从池中获取或创建一个新的播放器
                        val newPlayer = PlayerPool.acquire(videoUrl)
                        playerState.value = newPlayer
                        playerView.player = newPlayer
                        newPlayer.repeatMode = Player.REPEAT_MODE_ONE

                        // 安全地访问播放器的mediaItems （ExoPlayer只可在主线程执行）
                        val currentUri = newPlayer.currentMediaItem?.localConfiguration?.uri?.toString()
                        if (currentUri != videoUrl || !isPrepared.value) {
                            // 只有当不准备好或不同视频才进行设置
                            newPlayer.clearMediaItems()
                            // Runs on the first update for this URL, or when the pooled player's
                            // current item points at another URL, replacing whatever media it
                            // held.
                            newPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
                            newPlayer.prepare()
                            isPrepared.value = true

                            // 添加监听器
                            val listener = object : Player.Listener {
                                // Fires on the first size report and then removes itself, so later
                                // size changes leave the ratio untouched; isVisible is the value
                                // captured when this update ran.
                                override fun onVideoSizeChanged(videoSize: VideoSize) {
                                    // A zero height is skipped to avoid dividing by zero, but
                                    // playback can still start below.
                                    if (videoSize.height > 0) {
                                        val ratio = videoSize.width.toFloat() / videoSize.height
                                        // The 0.01 tolerance avoids a state write, and the
                                        // re-measure it causes, for rounding-level differences.
                                        if (abs(ratio - videoAspectRatio) > 0.01f) {
                                            videoAspectRatio = ratio
                                        }
                                    }
                                    // 如果可见则启动播放
                                    if (isVisible) {
                                        newPlayer.playWhenReady = true
                                    }
                                    // 移除监听器本身
                                    newPlayer.removeListener(this)
                                }
                            }
                            newPlayer.addListener(listener)
                        } else { // 如果当前视频已准备好则控制其播放状态
                            // Once prepared with the same URL, each update only starts or pauses
                            // playback to match isVisible.
                            newPlayer.playWhenReady = isVisible
                        }
                    }
                )
            }
        )
    }
    // Keyed on videoUrl and canUsePlayer, so onDispose runs when either changes or the composable
    // leaves composition.
    DisposableEffect(videoUrl, canUsePlayer) {
        onDispose {
            // canUsePlayer is the value captured when this effect started; when it was false, no
            // release happens here.
            if (canUsePlayer) {
                // 将播放器归还到池中
                PlayerPool.release(videoUrl)
            }
        }
    }
}

/**
 * 创建一个播放视图
 */
@OptIn(UnstableApi::class)
private fun createPlayerView(context: Context) =
    PlayerView(context).apply {
        // Hides the playback controls and fits the whole frame inside the view without cropping or
        // stretching.
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
