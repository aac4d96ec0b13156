/*
 * Embeds a StandardGSYVideoPlayer view in Compose and ties its playback to the host lifecycle. The
 * factory builds the view once and stores it in remembered state. The lifecycle observer and the
 * dispose block read that state to pause, resume or release the player. The update block sets up
 * and starts the stream whenever it runs with a non-blank URL. Fullscreen clicks are passed to the
 * caller through onFullscreenChange and not handled here.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

@Composable
fun GSYVideoPlayer(
    videoUrl: String,
    coverUrl: String?,
    modifier: Modifier = Modifier,
    fullscreen: Boolean = false,
    title: String? = "",
    onFullscreenChange: (Boolean) -> Unit = {},
    context: Context = LocalContext.current
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Holds the created view so lifecycle callbacks, which run outside composition, can reach it.
    // It stays null until the factory runs, hence the safe calls below.
    val videoPlayerState = remember { mutableStateOf<StandardGSYVideoPlayer?>(null) }
    // Always holds the latest fullscreen flag, so the view's listener reads the current value.
    val currentFullscreen = rememberUpdatedState(fullscreen)

    // Keyed on the lifecycle owner: a new owner removes the old observer and releases the player
    // before a fresh observer is added.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> videoPlayerState.value?.onVideoPause()
                Lifecycle.Event.ON_RESUME -> videoPlayerState.value?.onVideoResume()
                // On destroy, both this view and every player held by the shared GSYVideoManager
                // are released.
                Lifecycle.Event.ON_DESTROY -> {
                    videoPlayerState.value?.release()
                    GSYVideoManager.releaseAllVideos()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Runs when the composable leaves composition or the key changes. It repeats the release
        // so playback stops even if ON_DESTROY never arrives.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            videoPlayerState.value?.release()
            GSYVideoManager.releaseAllVideos()
        }
    }

    AndroidView(
        factory = { ctx ->
            StandardGSYVideoPlayer(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                fullscreenButton.setOnClickListener { onFullscreenChange(!currentFullscreen.value) }
                videoPlayerState.value = this
            }
        },
        modifier = modifier,
        update = { videoPlayer ->
            if (videoUrl.isNotBlank()) {
                videoPlayer.setUp(videoUrl, true, title)
                videoPlayer.startPlayLogic()
                videoPlayerState.value = videoPlayer
            }
        }
    )
}
