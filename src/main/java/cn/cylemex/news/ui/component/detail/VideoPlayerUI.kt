/*
 * Shows a cover image with a play icon until tapped, then swaps in a TextureView whose surface
 * callback builds an ExoPlayer for videoUrl and starts it. Player callbacks, a lifecycle observer,
 * a 200 ms position poll and the control bar all talk to each other only through the remembered
 * Compose state declared at the top of VideoPlayerUI. Tapping the video during playback shows a
 * bottom bar with play/pause, a seek slider and a full-screen toggle, and each interaction
 * restarts a 5 s timer that hides it. The player is released when the surface goes away, when the
 * screen is destroyed or when the composable leaves composition.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import cn.cylemex.news.R
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.overlay70
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isFullScreen only chooses the full-screen icon and its description; the caller owns that state
 * and learns of toggles through onFullScreenChange.
 */
@Composable
fun VideoPlayerUI(
    videoUrl: String,
    coverUrl: String?,
    modifier: Modifier = Modifier,
    onFullScreenChange: (Boolean) -> Unit = {},
    isFullScreen: Boolean = false,
    context: Context = LocalContext.current
) {
    // Chooses between the video view and the cover; only the cover's play icon sets it true, and
    // the end of playback or a player error sets it false again. It says nothing about pause,
    // which isExoPlaying tracks.
    val isPlaying = remember { mutableStateOf(false) }
    // Null until the TextureView's surface is available, and set back to null after every release,
    // so the null-safe calls elsewhere do nothing while no player exists.
    val exoPlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    val currentTimeMs = remember { mutableLongStateOf(0L) }
    // C.TIME_UNSET is negative, so the progress row stays hidden until STATE_READY stores a
    // positive duration.
    val durationMs = remember { mutableLongStateOf(C.TIME_UNSET) }
    // While true, the polling loop stops writing currentTimeMs, so the slider thumb follows the
    // finger instead of jumping back to the playing position.
    val isDragging = remember { mutableStateOf(false) }
    val isBuffering = remember { mutableStateOf(false) }
    // True only when the player is READY and playWhenReady is set; it picks the pause or play icon
    // in the control bar.
    val isExoPlaying = remember { mutableStateOf(false) }

    val showControls = remember { mutableStateOf(false) }
    // Holds the one pending hide, so restartHideTimer can cancel it before it schedules a new one.
    val hideControlsJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Local to this effect and captured by the observer, so the choice made on pause survives
        // until the matching resume.
        var resumeOnReturn = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Read before playWhenReady is cleared on the next line; in the other order it
                    // would always record false.
                    resumeOnReturn = exoPlayer.value?.playWhenReady == true
                    exoPlayer.value?.playWhenReady = false
                }
                // Resume only if playback was running when paused; a cover-only screen stays idle.
                Lifecycle.Event.ON_RESUME -> if (isPlaying.value && resumeOnReturn) exoPlayer.value?.playWhenReady = true
                // Releases the player on destroy, because onDispose may not run before the owner
                // is destroyed.
                Lifecycle.Event.ON_DESTROY -> {
                    exoPlayer.value?.release()
                    exoPlayer.value = null
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs when the lifecycle owner changes or the player leaves composition; the observer is
        // removed and the player released, so no callback touches a released player.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            exoPlayer.value?.release()
            exoPlayer.value = null
        }
    }

    // Cancel-then-launch means only the latest tap counts: a tap at 0 s and another at 3 s hide
    // the bar at 8 s, not at 5 s.
    fun restartHideTimer() {
        hideControlsJob.value?.cancel()
        hideControlsJob.value = scope.launch {
            delay(5000L)
            showControls.value = false
        }
    }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        if (isPlaying.value) {
                            restartHideTimer()
                            showControls.value = true
                        }
                    }
                )
            }
    ) {
        // When isPlaying turns false the AndroidView leaves composition, the TextureView's surface
        // is destroyed and onSurfaceTextureDestroyed releases the player, so pressing play again
        // builds a new player from the start.
        if (isPlaying.value) {
            AndroidView(
                factory = { ctx: Context ->
                    TextureView(ctx).apply {
                        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                            private var videoSurface: Surface? = null

                            override fun onSurfaceTextureAvailable(
                                surface: SurfaceTexture,
                                width: Int,
                                height: Int
                            ) {
                                // Keeps a surface that becomes available again from building a
                                // second player while one is still held.
                                if (exoPlayer.value != null) return

                                val player = ExoPlayer.Builder(ctx).build()
                                val mediaItem = MediaItem.fromUri(videoUrl)
                                player.setMediaItem(mediaItem)
                                // The Surface wraps the SurfaceTexture and is kept in a field so
                                // onSurfaceTextureDestroyed can release it.
                                videoSurface = Surface(surface)
                                player.setVideoSurface(videoSurface)

                                player.addListener(object : Player.Listener {
                                    override fun onPlaybackStateChanged(state: Int) {
                                        // Set from every state change, so any state other than
                                        // BUFFERING clears the spinner.
                                        isBuffering.value = (state == Player.STATE_BUFFERING)
                                        when (state) {
                                            Player.STATE_READY -> {
                                                // An unknown duration is C.TIME_UNSET, which is
                                                // negative; coerceAtLeast turns it into 0, and the
                                                // durationMs > 0 check below then keeps the slider
                                                // hidden.
                                                durationMs.longValue = player.duration.coerceAtLeast(0L)
                                                isBuffering.value = false
                                            }
                                            // Going back to the cover removes the TextureView,
                                            // which in turn releases the player.
                                            Player.STATE_ENDED -> {
                                                isPlaying.value = false
                                                showControls.value = false
                                            }
                                            // IDLE without an error leaves the view in place; only
                                            // a failed player drops back to the cover.
                                            Player.STATE_IDLE -> {
                                                if (player.playerError != null) {
                                                    isPlaying.value = false
                                                    showControls.value = false
                                                }
                                            }
                                        }
                                        // Recomputed here and in onPlayWhenReadyChanged because
                                        // either input can change on its own.
                                        isExoPlaying.value = (state == Player.STATE_READY && exoPlayer.value?.playWhenReady == true)
                                    }

                                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                                        isExoPlaying.value = (player.playbackState == Player.STATE_READY && playWhenReady)
                                    }

                                    // Seeks and other jumps update the time label at once, even
                                    // while paused, when the poll loop reads nothing.
                                    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                                        currentTimeMs.longValue = player.currentPosition
                                    }
                                })
                                // Preparing and then setting playWhenReady starts playback as soon
                                // as enough is buffered, with no further user action.
                                player.prepare()
                                player.playWhenReady = true
                                exoPlayer.value = player
                            }

                            override fun onSurfaceTextureSizeChanged(
                                surface: SurfaceTexture,
                                width: Int,
                                height: Int
                            ) {
                            }

                            // Returning true lets the TextureView release its SurfaceTexture
                            // itself; the wrapping Surface is released here.
                            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                                exoPlayer.value?.release()
                                exoPlayer.value = null
                                videoSurface?.release()
                                videoSurface = null
                                return true
                            }

                            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // A translucent overlay with a spinner covers the video only while the player reports
            // STATE_BUFFERING.
            if (isBuffering.value) {
                Box(
                    modifier = Modifier.fillMaxSize().background(overlay70),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(40.dp), color = Color.White)
                }
            }
        } else {
            // When there is no cover URL, a tinted box takes its place so the play icon still has
            // a background.
            if (coverUrl.isNullOrEmpty()) {
                Box(modifier = Modifier.fillMaxSize().background(appTheme.textSecondary.copy(alpha = 0.8f)))
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(coverUrl).crossfade(true).build(),
                    contentDescription = "Video cover",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            Icon(
                painter = painterResource(R.drawable.svg_start),
                contentDescription = "Play",
                modifier = Modifier.size(42.dp).align(Alignment.Center).clickable { isPlaying.value = true },
                tint = Color.White
            )
        }

        // Shared by both branches; showControls becomes true only through a tap during playback or
        // a control click, and becomes false after the timer runs out, at the end of playback or
        // on an error.
        AnimatedVisibility(
            visible = showControls.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(48.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(if (isExoPlaying.value) R.drawable.svg_pause else R.drawable.svg_start),
                        contentDescription = if (exoPlayer.value?.isPlaying == true) "Pause" else "Play",
                        modifier = Modifier.size(28.dp).clickable {
                            // Only toggles the player; the listener then updates isExoPlaying and
                            // with it the icon.
                            exoPlayer.value?.let { it.playWhenReady = !it.playWhenReady }
                            showControls.value = true
                            restartHideTimer()
                        },
                        tint = Color.White
                    )
                    // Needs a known positive duration; otherwise an empty weighted box keeps the
                    // full-screen icon at the right edge.
                    if (durationMs.longValue > 0) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = formatTime(currentTimeMs.longValue),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(end = 4.dp)
                            )

                            Slider(
                                value = currentTimeMs.longValue.toFloat().coerceAtLeast(0f) / durationMs.longValue.coerceAtLeast(1).toFloat(),
                                onValueChange = { newVal ->
                                    isDragging.value = true
                                    currentTimeMs.longValue = (newVal * durationMs.longValue).toLong()
                                    showControls.value = true
                                    restartHideTimer()
                                },
                                onValueChangeFinished = {
                                    exoPlayer.value?.seekTo(currentTimeMs.longValue)
                                    isDragging.value = false
                                },
                                colors = SliderDefaults.colors(
                                    activeTrackColor = Color.White,
                                    inactiveTrackColor = appTheme.textTertiary,
                                    thumbColor = Color.White
                                ),
                                modifier = Modifier.weight(1f).height(40.dp).padding(vertical = 8.dp)
                            )

                            Text(
                                text = formatTime(durationMs.longValue),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    } else {
                        Box(modifier = Modifier.weight(1f))
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    Icon(
                        painter = painterResource(if (isFullScreen) R.drawable.svg_fullscreen_exit else R.drawable.svg_fullscreen),
                        contentDescription = if (isFullScreen) "Exit full screen" else "Full screen",
                        modifier = Modifier.size(28.dp).clickable {
                            // Only reports the requested state; the icon changes once the caller
                            // passes a new isFullScreen.
                            onFullScreenChange(!isFullScreen)
                            showControls.value = true
                            restartHideTimer()
                        },
                        tint = Color.White
                    )
                }
            }
        }
    }

    // Keyed on isPlaying, so the loop starts when playback is requested and is cancelled when the
    // cover returns.
    LaunchedEffect(isPlaying.value) {
        if (!isPlaying.value) return@LaunchedEffect
        // The short first wait gives the surface callback time to create the player before the
        // first read.
        delay(200)
        while (true) {
            if (!isDragging.value) {
                // Reads only while the player is actually playing; when paused or buffering, the
                // last position stays on screen.
                exoPlayer.value?.takeIf { it.isPlaying }?.let { currentTimeMs.longValue = it.currentPosition }
            }
            delay(200)
        }
    }
}
