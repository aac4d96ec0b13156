/*
 * Ends a Compose disposable effect by removing the listener from the player, without releasing the
 * player.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: LivePlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
