/*
 * Ends a Compose disposable effect by detaching the lifecycle observer from its owner and then
 * releasing the player it was given.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class LifecycleListenerDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val exoPlayer: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // Release comes last, and the player cannot be used again after it.
        exoPlayer.release()
    }
}
