/*
 * Drives one Media3 ExoPlayer for a video screen and exposes its state to the UI as StateFlows.
 * The caller first calls prepareOrReplay or prepareVideo, which store the URL and build the
 * player. Only a later onSurfaceReady call sets the media item, prepares it and starts playback. A
 * listener added at build time maps player callbacks onto the flows. While the player is ready, a
 * polling coroutine copies the position; onCleared cancels it and releases the player.
 */
package cn.cylemex.news.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import cn.cylemex.core.ui.BaseViewModel
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 视频播放ViewModel
 */
@HiltViewModel
class VideoPlayerViewModel @Inject constructor() : BaseViewModel() {

    /**
     * 播放器
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Always holds an application context, because both setters call applicationContext; it is
     * read only to build the player and is nulled in onCleared.
     */
    private var context: Context? = null

    /**
     * 是否正在播放
     */
    private val _isPlaying = MutableStateFlow(false)
    /**
     * True only when the player is in STATE_READY and playWhenReady is set, so buffering with
     * playWhenReady true still reads false.
     */
    val isPlaying: StateFlow<Boolean> = _isPlaying

    /**
     * 当前播放位置（毫秒）
     */
    private val _currentTimeMs = MutableStateFlow(0L)
    /**
     * Updated every 300 ms while the player is ready and actually playing; when paused it keeps
     * the last polled value.
     */
    val currentTimeMs: StateFlow<Long> = _currentTimeMs

    /**
     * 视频总时长（毫秒）
     */
    private val _durationMs = MutableStateFlow(C.TIME_UNSET)
    /**
     * Starts as C.TIME_UNSET and is first replaced on the first STATE_READY, where an unknown
     * duration becomes 0.
     */
    val durationMs: StateFlow<Long> = _durationMs

    /**
     * 是否正在缓冲
     */
    private val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering

    /** 播放器就绪状态 */
    private val _isPlayerReady = MutableStateFlow(false)
    /**
     * Set when a player is created or reused, reset only in onCleared; prepareVideo refuses to
     * build a second player while this is true.
     */
    val isPlayerReady: StateFlow<Boolean> = _isPlayerReady

    /** 播放错误信息 */
    private val _playerError = MutableStateFlow<PlaybackException?>(null)
    /**
     * Holds the last playback failure until the next prepare call clears it back to null.
     */
    val playerError: StateFlow<PlaybackException?> = _playerError

    /**
     * At most one polling job exists, because startPositionUpdates cancels the previous one before
     * launching.
     */
    private var positionUpdateJob: Job? = null

    /**
     * 创建播放器（开启解码器回退）并注册状态监听
     */
    private fun createPlayer(context: Context): ExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context).apply {
            // If the preferred decoder fails to initialise, the renderers try lower-priority
            // decoders instead of failing playback at once.
            setEnableDecoderFallback(true)
        }
        LogUtils.dTag("VideoPlayerViewModel", "RenderersFactory: 开启 decoder fallback")
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
        return ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .build().apply {
            addListener(object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    LogUtils.dTag(
                        "VideoPlayerViewModel",
                        "onPlayWhenReadyChanged: playWhenReady=$playWhenReady"
                    )
                    // playbackState here is the built player's, read when the coroutine runs, so
                    // pausing in READY makes isPlaying false and resuming makes it true.
                    viewModelScope.launch {
                        _isPlaying.value =
                            playbackState == ExoPlayer.STATE_READY && playWhenReady
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    val stateName = when (playbackState) {
                        Player.STATE_IDLE -> "IDLE"
                        Player.STATE_BUFFERING -> "BUFFERING"
                        Player.STATE_READY -> "READY"
                        Player.STATE_ENDED -> "ENDED"
                        else -> "UNKNOWN($playbackState)"
                    }
                    LogUtils.dTag(
                        "VideoPlayerViewModel",
                        "onPlaybackStateChanged: $stateName, playWhenReady=${playWhenReady}"
                    )
                    viewModelScope.launch {
                        // Example: BUFFERING sets this true; the next READY sets it false again.
                        _isBuffering.value = playbackState == ExoPlayer.STATE_BUFFERING
                        when (playbackState) {
                            ExoPlayer.STATE_READY -> {
                                // Example: a stream whose duration is unknown reports C.TIME_UNSET
                                // and is published as 0L, not as the sentinel.
                                _durationMs.value =
                                    duration.takeIf { it != C.TIME_UNSET } ?: 0L
                                _isBuffering.value = false
                                // Each entry into READY, such as after a buffering stall or a
                                // seek, restarts the polling job instead of adding another.
                                startPositionUpdates()
                            }

                            ExoPlayer.STATE_ENDED -> {
                                LogUtils.dTag("VideoPlayerViewModel", "STATE_ENDED: 播放结束")
                                _isPlaying.value = false
                                // Polling stops only here, on a new READY, or in onCleared;
                                // pausing does not cancel the job, the loop just skips updates.
                                stopPositionUpdates()
                            }
                        }
                        // 每次状态变更都同步 isPlaying，确保与播放器真实状态一致
                        _isPlaying.value =
                            (playbackState == ExoPlayer.STATE_READY && playWhenReady)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    LogUtils.eTag(
                        "VideoPlayerViewModel",
                        "onPlayerError: ${error::class.java.simpleName} - ${error.message}"
                    )
                    viewModelScope.launch {
                        // Publishing the error does not stop or reset the player; the UI decides
                        // what to do with it.
                        _playerError.value = error
                    }
                }
            })
        }
    }

    /**
     * 开始周期性位置更新
     */
    private fun startPositionUpdates() {
        stopPositionUpdates()
        positionUpdateJob = viewModelScope.launch {
            while (true) {
                // The delay comes before the first read, so the position lags the READY transition
                // by up to 300 ms.
                delay(300)
                exoPlayer?.let { player ->
                    if (player.playbackState == ExoPlayer.STATE_READY && player.isPlaying) {
                        // Both checks guard the write, so seeks while paused are not reflected
                        // here until playback resumes.
                        _currentTimeMs.value = player.currentPosition
                    }
                }
            }
        }
    }

    /**
     * 停止位置更新
     */
    private fun stopPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = null
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        LogUtils.dTag("VideoPlayerViewModel", "onCleared: 释放播放器")
        stopPositionUpdates()
        // Release happens before the reference is dropped, so no listener callbacks remain tied to
        // this ViewModel.
        exoPlayer?.release()
        exoPlayer = null
        context = null
        _isPlayerReady.value = false
    }

    /**
     * Surface 就绪后设置媒体并调用 prepare，开始播放。
     */
    fun onSurfaceReady() {
        val player = exoPlayer ?: run {
            LogUtils.eTag("VideoPlayerViewModel", "onSurfaceReady: exoPlayer is null")
            return
        }
        LogUtils.dTag("VideoPlayerViewModel", "onSurfaceReady: Surface 就绪，开始 prepare 播放器")
        // The item comes from whichever prepare call ran last, so calling this again after
        // prepareOrReplay switches to the new URL.
        player.setMediaItem(MediaItem.fromUri(preparedVideoUrl))
        player.prepare()
        // Setting playWhenReady after prepare means playback begins as soon as the player reaches
        // STATE_READY.
        player.playWhenReady = true
        LogUtils.dTag("VideoPlayerViewModel", "onSurfaceReady: prepare 完成，playWhenReady=true")
    }

    /**
     * Written only after a non-blank check in both prepare methods and read only by
     * onSurfaceReady.
     */
    private var preparedVideoUrl: String = ""

    /**
     * 播放（若在 STATE_ENDED 状态会自动重播）
     */
    fun play() {
        exoPlayer?.let { player ->
            // STATE_ENDED 后 play() 无效，必须先 seekTo(0) 重置才能重新播放
            if (player.playbackState == ExoPlayer.STATE_ENDED) {
                // Example: a finished clip stays at its end position in STATE_ENDED; seeking to 0
                // moves it back so playback can start again.
                player.seekTo(0)
            }
            player.playWhenReady = true
            // isPlaying 由 onPlayWhenReadyChanged 回调统一同步，此处不手动设置
            LogUtils.dTag("VideoPlayerViewModel", "play: playWhenReady=true")
        }
    }

    /**
     * 准备或重放：
     * - 播放器未创建时，创建播放器（不立即 prepare，等待 Surface 就绪后由 onSurfaceReady() 触发）
     * - 播放器已存在时，仅记录新 URL（不立即 prepare），同样等待 Surface 就绪
     */
    fun prepareOrReplay(context: Context, videoUrl: String) {
        LogUtils.dTag(
            "VideoPlayerViewModel",
            "prepareOrReplay: url=$videoUrl, player=${exoPlayer != null}"
        )
        // A blank URL leaves every field untouched, including a previous error and the current
        // player.
        if (videoUrl.isBlank()) return
        this.context = context.applicationContext
        _playerError.value = null

        val existing = exoPlayer
        if (existing == null) {
            // 先保存 URL，再创建播放器，等待 Surface 就绪后由 onSurfaceReady() 触发 prepare
            preparedVideoUrl = videoUrl
            // The non-null assertion holds because the context was assigned on the line above.
            exoPlayer = createPlayer(this.context!!)
            _isPlayerReady.value = true
            LogUtils.dTag("VideoPlayerViewModel", "prepareOrReplay: 播放器创建完成，等待 Surface 就绪")
        } else {
            // 重用现有播放器，仅记录新 URL，等待 Surface 就绪
            preparedVideoUrl = videoUrl
            _isPlayerReady.value = true
            LogUtils.dTag("VideoPlayerViewModel", "prepareOrReplay: 重用播放器，等待 Surface 就绪")
        }
    }

    /**
     * 初始化播放器
     */
    fun prepareVideo(context: Context, videoUrl: String) {
        LogUtils.dTag(
            "VideoPlayerViewModel",
            "prepareVideo: url=$videoUrl, isPlayerReady=${_isPlayerReady.value}"
        )
        // Unlike prepareOrReplay, this never swaps the URL on an existing player; after the first
        // successful call, later calls return here until onCleared.
        if (_isPlayerReady.value || videoUrl.isBlank()) return
        this.context = context.applicationContext
        preparedVideoUrl = videoUrl
        _playerError.value = null
        exoPlayer = createPlayer(this.context!!)
        _isPlayerReady.value = true
        LogUtils.dTag("VideoPlayerViewModel", "prepareVideo: 播放器创建完成，等待 Surface 就绪")
    }

    /**
     * Seek to position
     */
    fun seekTo(positionMs: Long) {
        LogUtils.dTag("VideoPlayerViewModel", "seekTo: ${positionMs}ms")
        // Does nothing before a player exists; currentTimeMs follows on the next poll only if the
        // player is playing.
        exoPlayer?.seekTo(positionMs)
    }

    /**
     * Toggle play/pause。
     * 若当前在 STATE_ENDED 状态，先 seekTo(0) 再设置 playWhenReady=true 重播。
     */
    fun togglePlayPause() {
        exoPlayer?.let { player ->
            if (player.playbackState == ExoPlayer.STATE_ENDED) {
                // 播放结束后重播：先 seekTo(0)，再开始播放
                player.seekTo(0)
                player.playWhenReady = true
                // isPlaying 由 onPlayWhenReadyChanged 回调统一同步
                LogUtils.dTag("VideoPlayerViewModel", "togglePlayPause: 重播")
            } else {
                // Flips the requested state rather than the observed one, so a tap during
                // buffering toggles playWhenReady even though isPlaying already reads false.
                player.playWhenReady = !player.playWhenReady
                // isPlaying 由 onPlayWhenReadyChanged 回调统一同步，此处不手动设置
                LogUtils.dTag(
                    "VideoPlayerViewModel",
                    "togglePlayPause: playWhenReady=${player.playWhenReady}"
                )
            }
        }
    }

    companion object {
        private const val TAG = "VideoPlayerViewModel"
    }
}
