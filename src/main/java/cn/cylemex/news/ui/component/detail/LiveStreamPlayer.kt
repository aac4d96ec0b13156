/*
 * Plays a live stream in Compose through one remembered ExoPlayer shown in a PlayerView without
 * built-in controls, with a cover image, a buffering spinner and a play/pause button layered in a
 * Box. A Player.Listener copies buffering and playing status into Compose state, and that state
 * decides which layers appear. A lifecycle observer pauses playback on ON_PAUSE, restarts it on
 * ON_RESUME only if it was meant to be playing at the pause, and releases the player on
 * ON_DESTROY. Disposing the lifecycle effect also removes the observer and releases the player.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import androidx.annotation.OptIn
import cn.cylemex.news.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage

/**
 * 直播流播放器组件
 *
 * 使用 ExoPlayer (Media3) 实现底层播放，设置播放源后自动开始播放。
 *
 * 支持三种状态的 UI 反馈：
 * - 缓冲状态：显示加载指示器
 * - 播放状态：显示播放/暂停按钮（点击区域切换按钮显示）
 * - 外部生命周期集成：随页面生命周期自动管理播放资源
 *
 * @param streamUrl 直播流地址
 * @param thumbnailUrl 封面图地址
 * @param modifier 修饰符
 */
@OptIn(UnstableApi::class)
@Composable
fun LiveStreamPlayer(
    streamUrl: String,
    thumbnailUrl: String? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val isBuffering = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    // Controls start visible, and each tap on the outer Box flips this flag.
    val controlsVisible = remember { mutableStateOf(true) }

    // 创建 ExoPlayer 实例
    val player = remember {
        // No media is set here. Because playWhenReady is true, playback starts as soon as the
        // LaunchedEffect below has set an item and prepare has buffered enough.
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = true
        }
    }

    // 设置播放源
    LaunchedEffect(streamUrl) {
        // With a blank URL no item is set, so the player stays idle and only the cover and
        // controls show. A new streamUrl restarts this effect, which replaces the item and
        // prepares again.
        if (streamUrl.isNotBlank()) {
            val mediaItem = MediaItem.fromUri(streamUrl)
            player.setMediaItem(mediaItem)
            player.prepare()
        }
    }

    // 播放器事件监听
    DisposableEffect(player) {
        // The helper returns the DisposableEffectResult itself, so the listener is removed when
        // this effect leaves composition.
        registerPlayerListener(player, isBuffering, isPlaying)
    }

    // 生命周期管理
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        // The returned result removes the observer and releases the player when the owner changes
        // or the composable leaves.
        observeLifecycleForPlayer(owner, player)
    }

    Box(
        modifier = modifier
            .background(Color.Black)
            .clickable { toggleControlsVisibility(controlsVisible) },
        contentAlignment = Alignment.TopStart
    ) {
        // 只在播放器未就绪时显示封面
        if (!isBuffering.value && !isPlaying.value && !thumbnailUrl.isNullOrBlank()) {
            // This is drawn before the AndroidView, so the player view lies above it in the Box.
            // It appears only while the player is neither buffering nor playing, for example while
            // idle before prepare.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // ExoPlayer 播放画面
        AndroidView(
            factory = { ctx ->
                createPlayerView(player, ctx)
            },
            modifier = Modifier.fillMaxSize()
        )

        // 缓冲状态指示器
        if (isBuffering.value) {
            // Shown whenever the last reported playback state was STATE_BUFFERING.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = Color.White
                )
            }
        }

        //  控制图标覆盖层
        if (controlsVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(56.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.5f),
                        shape = androidx.compose.foundation.shape.CircleShape
                    )
                    .clickable {
                        // In READY this changes no playback state, so only onPlayWhenReadyChanged
                        // updates isPlaying and the icon.
                        player.playWhenReady = !player.playWhenReady
                    },
                contentAlignment = Alignment.Center
            ) {
                // Shows pause while playing and play otherwise, so the icon names the action a tap
                // will take.
                Icon(
                    painter = painterResource(
                        if (isPlaying.value) R.drawable.ic_pause_24
                        else R.drawable.ic_play_24
                    ),
                    contentDescription = if (isPlaying.value) "暂停" else "播放",
                    modifier = Modifier.size(32.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/** 创建 PlayerView 并绑定 ExoPlayer */
private fun createPlayerView(player: ExoPlayer, context: Context): PlayerView {
    return PlayerView(context).apply {
        this.player = player
        // Hiding the Media3 controller leaves playback control to the Compose overlay.
        // RESIZE_MODE_FIT keeps the video's aspect ratio inside the view.
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}

/** 切换控制层可见性 */
private fun toggleControlsVisibility(state: MutableState<Boolean>) {
    state.value = !state.value
}

/** 为播放器注册状态监听器，监听缓冲/播放状态变化 */
private fun registerPlayerListener(
    player: ExoPlayer,
    isBuffering: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>
) =
    object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            isBuffering.value = state == Player.STATE_BUFFERING
            // For example, STATE_READY with playWhenReady false after a user pause gives false
            // here.
            isPlaying.value = state == Player.STATE_READY && player.playWhenReady
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Needed because a pause or resume in READY does not change the playback state, so the
            // handler above would not run.
            isPlaying.value = playWhenReady && player.playbackState == Player.STATE_READY
        }
    }.also { player.addListener(it) }.let { listener ->
        object : DisposableEffectResult {
            override fun dispose() {
                player.removeListener(listener)
            }
        }
    }

/** 观察外部 LifecycleOwner 生命周期事件，在 ON_PAUSE/ON_RESUME/ON_DESTROY 时暂停/恢复/释放播放器 */
private fun observeLifecycleForPlayer(owner: LifecycleOwner, player: ExoPlayer) =
    object : LifecycleEventObserver {
        // Whether playback was running when the owner paused; only then does resume restart it.
        var resumeOnReturn = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Records whether playback was wanted just before the owner paused.
            if (event == Lifecycle.Event.ON_PAUSE) resumeOnReturn = player.playWhenReady
            // Every event except ON_RESUME is forwarded. ON_RESUME goes through only when
            // resumeOnReturn is true. The ON_RESUME that addObserver replays for an already
            // resumed owner is therefore skipped, which is harmless because the builder already
            // set playWhenReady to true.
            if (event != Lifecycle.Event.ON_RESUME || resumeOnReturn) handleLifecycleEvent(player, source, event)
        }
    }.let { observer ->
        owner.lifecycle.addObserver(observer)
        object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
                // After release this player can no longer play, even though remember still holds
                // it.
                player.release()
            }
        }
    }

/** 处理生命周期事件，控制播放器行为 */
private fun handleLifecycleEvent(player: ExoPlayer, owner: LifecycleOwner, event: Lifecycle.Event) {
    // Other events, such as ON_START and ON_STOP, fall to the else branch and leave the player
    // unchanged.
    when (event) {
        Lifecycle.Event.ON_PAUSE -> {
            player.playWhenReady = false
        }

        Lifecycle.Event.ON_RESUME -> {
            // Reached only when playback was running at the pause, so a user's pause stays.
            player.playWhenReady = true
        }

        Lifecycle.Event.ON_DESTROY -> {
            // Frees the player when the owner is destroyed, before the composable's effect is
            // disposed.
            player.release()
        }

        else -> Unit
    }
}
