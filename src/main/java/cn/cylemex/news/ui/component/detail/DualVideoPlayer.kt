/*
 * Embeds a GSY video player view in Compose and covers it with a cover image and a round play
 * button until the user taps play. The native player is kept in remembered state, so the lifecycle
 * observer, the view factory and the play button all reach the same instance. The factory builds
 * the view and stores it in that state. Tapping play sets the started flag, which removes the
 * overlay, and then starts playback. When the host pauses, the video pauses; when the host is
 * destroyed or the player leaves composition, the player and all GSY videos are released, and the
 * fullscreen button only reports the requested state to the caller.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频播放器：
 * 1) 首帧封面 + 播放按钮（点击开始播放）
 * 2) 全屏切换（交由调用方回调处理）
 */
@Composable
fun DualVideoPlayer(
    videoUrl: String,
    coverUrl: String?,
    modifier: Modifier = Modifier,
    fullscreen: Boolean = false,
    title: String? = "",
    onDensityChange: (Boolean) -> Unit = {}
) {
    // Null until the factory or update has run, so every use goes through a safe call.
    val player = remember { mutableStateOf<StandardGSYVideoPlayer?>(null) }
    // While false, the cover overlay is drawn above the player view.
    val started = remember { mutableStateOf(false) }
    // Always holds the latest fullscreen flag, so the view's listener reads the current value.
    val currentFullscreen = rememberUpdatedState(fullscreen)
    val lifecycleOwner = LocalLifecycleOwner.current
    val ctx = LocalContext.current

    // Keyed on the lifecycle owner, so a new owner removes the old observer and releases the
    // player before a new observer is added.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only pause and destroy are handled; other lifecycle events do nothing to
                // playback.
                Lifecycle.Event.ON_PAUSE -> player.value?.onVideoPause()
                Lifecycle.Event.ON_DESTROY -> {
                    player.value?.release()
                    GSYVideoManager.releaseAllVideos()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Leaving composition releases the player and every GSY video, the same as ON_DESTROY.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.value?.release()
            GSYVideoManager.releaseAllVideos()
        }
    }

    // Remembered per URL, fullscreen flag, callback and title; the listener reads the current
    // fullscreen value, so a tap reports the opposite of the present state.
    val factory: (Context) -> StandardGSYVideoPlayer = remember(videoUrl, fullscreen, onDensityChange, title) {
        { c: Context ->
            StandardGSYVideoPlayer(c).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // 使用宿主的全屏回调
                fullscreenButton.setOnClickListener { onDensityChange(!currentFullscreen.value) }

                // 样式：隐藏不必要按钮
                backButton?.visibility = View.GONE
                titleTextView?.visibility = View.GONE

                // With a blank URL setUp is skipped and the view gets no source.
                if (videoUrl.isNotBlank()) {
                    setUp(videoUrl, false, title)
                    tag = videoUrl
                }
                // Storing the view here lets the lifecycle observer and the play button reach it.
                player.value = this
            }
        }
    }

    // Remembered per URL and title; it writes the current view back into state on each update
    // and loads a new source when the URL differs from the one already set.
    val update: (StandardGSYVideoPlayer) -> Unit = remember(videoUrl, title) {
        { vp: StandardGSYVideoPlayer ->
            player.value = vp
            if (videoUrl.isNotBlank() && vp.tag != videoUrl) {
                vp.setUp(videoUrl, false, title)
                vp.tag = videoUrl
                started.value = false
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            modifier = Modifier
                .fillMaxSize(),
            factory = factory,
            update = update
        )
        if (!started.value) {
            // 首帧封面 + 播放按钮，点击后开始播放
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(ctx)
                        .data(coverUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Video cover",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable {
                            // The flag is set first, so the overlay disappears even if player is
                            // still null and the safe call starts nothing.
                            started.value = true
                            // 开始播放按钮触发播放
                            player.value?.startPlayLogic()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = "Play",
                        tint = Color.White,
                        modifier = Modifier.size(48.dp)
                    )
                }
            }
        }

    }
}
