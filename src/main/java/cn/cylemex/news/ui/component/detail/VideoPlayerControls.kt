/*
 * Draws the control bar of a video player: a play/pause icon, a seek slider between elapsed and
 * total time, and a fullscreen toggle. Playback values arrive as read-only State. showControls,
 * hideControlsJob, isDragging and dragPreviewTime are mutable state owned by the caller and shared
 * with restartHideTimer. Each icon tap performs its action, shows the bar and restarts the
 * five-second hide countdown. The slider keeps a drag preview while moving and seeks only when the
 * drag ends.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
import cn.cylemex.theme.appTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtLeast

/** 视频播放控件 */
@Composable
internal fun AnimatedVisibilityScope.VideoPlayerControls(
    viewModel: VideoPlayerViewModel,
    coroutineScope: CoroutineScope,
    isFullScreen: Boolean,
    onFullScreenChange: (Boolean) -> Unit,
    isPlaying: State<Boolean>,
    showControls: MutableState<Boolean>,
    hideControlsJob: MutableState<Job?>,
    durationMs: State<Long>,
    currentTimeMs: State<Long>,
    isDragging: MutableState<Boolean>,
    dragPreviewTime: MutableLongState
) {
    val tint = Color.White
    // A black background at 60% alpha keeps the white icons and text readable over the video.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Icon(
                painter = painterResource(if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = if (isPlaying.value) "Pause" else "Play",
                modifier = Modifier
                    .size(28.dp)
                    .clickable {
                        // After toggling, the bar is shown again and the timer restarted, so it
                        // stays visible for five seconds after the latest tap.
                        viewModel.togglePlayPause()
                        showControls.value = true
                        restartHideTimer(coroutineScope, hideControlsJob, showControls)
                    },
                tint = tint
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The slider and both times appear only for a positive duration, which also keeps the
            // division below from dividing by zero. Otherwise the weighted spacer fills the space,
            // so the fullscreen icon stays at the right edge.
            if (durationMs.value > 0) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = formatTime(currentTimeMs.value),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(end = 4.dp)
                    )

                    // While dragging, the thumb follows the preview rather than the playback
                    // position, so it does not jump back on each progress update. A negative
                    // current time is clamped to 0.
                    val sliderValue = if (isDragging.value) {
                        dragPreviewTime.longValue.toFloat()
                    } else {
                        currentTimeMs.value.coerceAtLeast(0).toFloat()
                    }
                    // Converts milliseconds to the Slider's default 0..1 range; for example, 30000
                    // of 120000 gives 0.25.
                    val progress = sliderValue / durationMs.value

                    // onValueChange only maps the fraction back to milliseconds (0.5 of 120000
                    // gives 60000) without seeking. onValueChangeFinished clears the drag flag and
                    // seeks once, to the last preview value.
                    Slider(
                        value = progress,
                        onValueChange = { fraction ->
                            isDragging.value = true
                            dragPreviewTime.longValue = (fraction * durationMs.value).toLong()
                        },
                        onValueChangeFinished = {
                            isDragging.value = false
                            viewModel.seekTo(dragPreviewTime.longValue)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp),
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = Color.White,
                            inactiveTrackColor = appTheme.textTertiary
                        )
                    )

                    Text(
                        text = formatTime(durationMs.value),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }

            // 增加与右侧按钮的间距
            Spacer(modifier = Modifier.width(10.dp))

            Icon(
                painter = painterResource(
                    if (isFullScreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
                ),
                contentDescription = if (isFullScreen) "Exit full screen" else "Full screen",
                modifier = Modifier
                    .size(28.dp)
                    .clickable {
                        // Passes the inverted flag to the caller. The icon switches only when the
                        // caller supplies a new isFullScreen on recomposition.
                        onFullScreenChange(!isFullScreen)
                        showControls.value = true
                        restartHideTimer(coroutineScope, hideControlsJob, showControls)
                    },
                tint = tint
            )
        }
    }
}

/** 取消之前的隐藏任务，5秒后自动隐藏控制条 */
internal fun restartHideTimer(scope: CoroutineScope, hideJob: MutableState<Job?>, showControls: MutableState<Boolean>) {
    // Cancelling the earlier countdown means only the latest call can hide the bar. Without this,
    // an older job could hide the controls shortly after a newer tap.
    hideJob.value?.cancel()
    // The new job is stored so the next call can cancel it. Because it runs in the given scope,
    // cancelling that scope also stops the pending hide.
    hideJob.value = scope.launch {
        delay(5000)
        showControls.value = false
    }
}
