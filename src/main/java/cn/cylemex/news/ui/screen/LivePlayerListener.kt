/*
 * Mirrors an ExoPlayer's state into two Compose states, and logs playback errors with a hint
 * chosen from the error code. Playing is true only when the player wants to play and is ready.
 * Each callback is told just one of those two values, so it reads the other one from the player to
 * recompute the flag.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.LogUtils

class LivePlayerListener(
    private val exoPlayer: ExoPlayer,
    private val isBufferingState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>
) : Player.Listener {

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        isPlayingState.value = playWhenReady && exoPlayer.playbackState == Player.STATE_READY
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Any state other than buffering clears this flag, including idle and ended.
        isBufferingState.value = playbackState == Player.STATE_BUFFERING
        isPlayingState.value = playbackState == Player.STATE_READY && exoPlayer.playWhenReady
    }

    override fun onPlayerError(error: PlaybackException) {
        LogUtils.e("LivePlayer", "播放错误: ${error.message}, errorCode=${error.errorCode}")
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                LogUtils.e("LivePlayer", "网络连接失败，请检查网络")
            }
            // Unspecified errors get the same stream-format hint as a bad HTTP content type.
            PlaybackException.ERROR_CODE_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> {
                LogUtils.e("LivePlayer", "不支持的流媒体格式，请确认是否为 RTMP 流")
            }
            else -> {
                LogUtils.e("LivePlayer", "播放失败: ${error.message}")
            }
        }
    }
}
