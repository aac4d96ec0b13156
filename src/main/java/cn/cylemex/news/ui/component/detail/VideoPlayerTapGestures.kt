/*
 * Shows and hides the video player's controls in response to taps. The class captures the shared
 * states and the scope, and invoke runs Compose tap detection, sending each tap to handleTap. Only
 * a hidden-to-shown change calls restartHideTimer, passing it the scope, the job holder and the
 * visibility state.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Keeps the State objects themselves, so each tap reads the current readiness and visibility, not
 * values from construction time.
 */
internal class VideoPlayerTapGestures(
    private val playerReady: State<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val hideJob: MutableState<Job?>
) {
    companion object {
        // Toggles the controls once the player is ready; shown controls restart the auto-hide timer.
        fun handleTap(
            playerReady: State<Boolean>, controlsState: MutableState<Boolean>,
            scope: CoroutineScope, hideJob: MutableState<Job?>,
            offset: Offset
        ) {
            // Taps that arrive before the player is ready leave the controls exactly as they are.
            if (playerReady.value) {
                controlsState.value = !controlsState.value
                // A tap that hides the controls returns here without restarting the timer.
                if (controlsState.value) restartHideTimer(
                    scope,
                    hideJob,
                    controlsState
                )
            }
        }
    }

    /**
     * Suspends while the pointer input scope stays active and forwards each detected tap to
     * handleTap.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { offset ->
                handleTap(playerReady, controlsState, coroutineScope, hideJob, offset)
            }
        )
    }
}
