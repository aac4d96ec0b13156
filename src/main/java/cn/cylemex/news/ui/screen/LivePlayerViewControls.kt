/*
 * Draws a semi-transparent black control bar over a live video, with a play/pause icon, a one-line
 * title and a full-screen toggle from left to right. The playing and full-screen flags are fixed
 * when the object is built, so the icons change only when the caller builds a new instance with
 * new values. Taps go straight to the supplied callbacks, and no state is kept here.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R

/**
 * Holds a snapshot of the playback and full-screen state, plus the handlers meant to change them;
 * the caller owns the real state.
 */
internal class LivePlayerViewControls(
    private val isPlaying: Boolean,
    private val onTogglePlay: () -> Unit,
    private val title: String,
    private val isFullScreen: Boolean,
    private val onToggleFullScreen: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.6f))
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon shows the action a tap will take: pause while playing, play while
                // stopped. The content description follows the same choice for screen readers.
                Icon(
                    painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = if (isPlaying) "暂停" else "播放",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            onTogglePlay()
                        },
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives the title all the width left after the icons and spacers. A
                // long title is cut to one line with an ellipsis instead of pushing the
                // full-screen icon off the bar.
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(12.dp))

                // Works like the play icon: it shows exit-full-screen while in full screen and
                // enter-full-screen otherwise, at a slightly smaller 28dp.
                Icon(
                    painter = painterResource(if (isFullScreen) R.drawable.ic_exit_full_screen else R.drawable.ic_full_screen),
                    contentDescription = if (isFullScreen) "退出全屏" else "全屏",
                    modifier = Modifier
                        .size(28.dp)
                        .clickable {
                            onToggleFullScreen()
                        },
                    tint = Color.White
                )
            }
        }
    }
}
