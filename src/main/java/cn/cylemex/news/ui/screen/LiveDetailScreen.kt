/*
 * Shows one live room. It fetches the room's details through LiveViewModel whenever the room id
 * changes. From the loaded room and the current time, it then picks a loading spinner, an error
 * screen with retry, an ExoPlayer view, a countdown cover or an ended page. Full-screen and replay
 * flags are local Compose state: full screen hides the top bar and the text below the video, and
 * replay switches an ended room to the player. LivePlayerView owns one player per stream URL and
 * ties it to listener and lifecycle disposables.
 */
package cn.cylemex.news.ui.screen

import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.LiveRoomEntity
import cn.cylemex.news.ui.component.item.LiveStatus
import cn.cylemex.news.ui.viewmodel.LiveViewModel
import cn.cylemex.theme.appTheme
import coil.compose.AsyncImage
import com.blankj.utilcode.util.TimeUtils

/**
 * 直播间详情：按开始/结束时间显示预告封面、直播播放器或结束页（可回放），下方为简介。
 */
@Composable
fun LiveDetailScreen(
    liveRoomId: Long,
    viewModel: LiveViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // The effect is keyed on the id, so the fetch reruns only when a different room is shown, not
    // on recomposition.
    LaunchedEffect(liveRoomId) { viewModel.getFlowLiveDetail(liveRoomId) }
    val room by viewModel.liveRoomDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    var isFullScreen by remember { mutableStateOf(false) }
    // 结束的直播点“回放”后改为播放器
    var replay by remember { mutableStateOf(false) }

    Scaffold(
        topBar = { if (!isFullScreen) CommonTopAppBar(title = room?.liveName ?: "直播", onBack = onBack) },
        containerColor = appTheme.background
    ) { padding ->
        val current = room
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The spinner shows only before any room has arrived; reloading a room already on
            // screen keeps the old content visible.
            when {
                current == null && isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    CircularProgressIndicator()
                }
                // No room while not loading is treated as a failure; retry calls the view model
                // directly rather than through the LaunchedEffect.
                current == null -> LiveErrorScreen(onRetry = { viewModel.getFlowLiveDetail(liveRoomId) })
                else -> {
                    // Status uses the wall clock at recomposition, and nothing here schedules a
                    // recomposition when the start or end time passes.
                    val status = liveStatusOf(current, System.currentTimeMillis())
                    // replay forces the player even for an ended room, playing the same
                    // streamAddress.
                    if (status == LiveStatus.LIVING || replay) {
                        LivePlayerView(current.streamAddress, current.title, isFullScreen) { isFullScreen = it }
                    } else if (status == LiveStatus.LIVE_NOT_START) {
                        LiveCoverView(current.coverImage, current.title, current.startTime)
                    } else {
                        LiveEndedView(current.coverImage, onReplay = { replay = true })
                    }
                    if (!isFullScreen) {
                        Text(current.title, color = appTheme.textPrimary, fontSize = 17.sp, modifier = Modifier.padding(15.dp))
                        Text(current.brief, color = appTheme.textSecondary, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 15.dp))
                    }
                }
            }
        }
    }
}

/** 直播状态由开始、结束时间与当前时间比较得出 */
internal fun liveStatusOf(room: LiveRoomEntity, now: Long): LiveStatus = when {
    // The start time is inclusive and the end time exclusive. With start 1000 and end 2000, a now
    // of 999 is not started, 1000 is living and 2000 is ended.
    now < room.startTime -> LiveStatus.LIVE_NOT_START
    now < room.endTime -> LiveStatus.LIVING
    else -> LiveStatus.LIVE_END
}

@OptIn(UnstableApi::class)
@Composable
private fun LivePlayerView(url: String, title: String, isFullScreen: Boolean, onFullScreenChange: (Boolean) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The player is keyed on the URL, so a new stream builds a fresh player that is prepared and
    // starts playing as soon as it is ready.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    // Plain MutableState holders are handed to the listener, so it can update the buffering and
    // playing flags that this composable reads.
    val isBuffering = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    var showControls by remember { mutableStateOf(true) }
    // The effect is keyed on the player, so the listener is attached once per player, and the
    // returned disposable runs when the player changes or the view leaves composition.
    DisposableEffect(player) {
        val listener = LivePlayerListener(player, isBuffering, isPlaying)
        player.addListener(listener)
        PlayerListenerDisposable(player, listener)
    }
    DisposableEffect(player, lifecycleOwner) {
        // 退到后台暂停，离开页面时释放播放器
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) player.pause()
        }
        // Only ON_PAUSE is handled; nothing here resumes playback when the screen returns to the
        // foreground.
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleListenerDisposable(lifecycleOwner, observer, player)
    }
    // In full screen the video fills the available space; otherwise it keeps a 16:9 box. A tap
    // anywhere toggles the overlay controls.
    Box(
        modifier = (if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            .background(Color.Black)
            .clickable { showControls = !showControls }
    ) {
        // The factory runs once and binds the player at creation; the built-in controller is
        // turned off in favour of LivePlayerViewControls.
        AndroidView(
            factory = { PlayerView(it).apply { useController = false; this.player = player } },
            modifier = Modifier.fillMaxSize()
        )
        if (isBuffering.value) CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
        AnimatedVisibility(visible = showControls, modifier = Modifier.align(Alignment.BottomCenter)) {
            // The play toggle checks player.isPlaying at click time rather than the isPlaying
            // state; the returned content is invoked with the AnimatedVisibilityScope receiver.
            LivePlayerViewControls(
                isPlaying = isPlaying.value,
                onTogglePlay = { if (player.isPlaying) player.pause() else player.play() },
                title = title,
                isFullScreen = isFullScreen,
                onToggleFullScreen = { onFullScreenChange(!isFullScreen) }
            )(this)
        }
    }
}

@Composable
private fun LiveCoverView(cover: String, title: String, startTime: Long) {
    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.BottomStart) {
        AsyncImage(model = cover, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        // startTime is epoch milliseconds, formatted with the pattern MM-dd HH:mm.
        Text(
            "直播将于 ${TimeUtils.millis2String(startTime, "MM-dd HH:mm")} 开始",
            color = Color.White,
            modifier = Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.5f)).padding(10.dp)
        )
    }
}

@Composable
private fun LiveEndedView(cover: String, onReplay: () -> Unit) {
    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
        AsyncImage(model = cover, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("直播已结束", color = Color.White, fontSize = 16.sp)
            // This sets the parent's replay flag, which swaps this view for the player on the next
            // recomposition.
            Button(onClick = onReplay) { Text("观看回放") }
        }
    }
}

@Composable
private fun LiveErrorScreen(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("直播信息加载失败", color = appTheme.textSecondary)
        // Retry reissues the detail request for the same room id.
        Button(onClick = onRetry, modifier = Modifier.padding(top = 12.dp)) { Text("重试") }
    }
}
