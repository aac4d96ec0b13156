/*
 * Draws a 40 dp pull-to-refresh indicator whose container placement and colour come from the
 * Material3 pullToRefreshIndicator modifier. It crossfades between a spinner while refreshing and
 * a refresh icon that grows and fades in with pull distance. The caller owns the
 * PullToRefreshState and the isRefreshing flag.
 */
package cn.cylemex.customui.state

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

/**
 * The threshold is passed to the modifier and sets how far the user must pull before
 * distanceFraction reaches 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomPullRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    iconColor: Color = MaterialTheme.colorScheme.primary,
    progressColor: Color = MaterialTheme.colorScheme.primary,
    threshold: Dp = PullToRefreshDefaults.PositionalThreshold
) {
    // The modifier runs before size, so the 40 dp box is placed and drawn by the pull state.
    Box(
        modifier = modifier
            .pullToRefreshIndicator(
                state = state,
                isRefreshing = isRefreshing,
                threshold = threshold,
                containerColor = containerColor
            )
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // Keyed on isRefreshing, so each change fades the old content out over 300 ms instead of
        // swapping it at once.
        Crossfade(
            targetState = isRefreshing,
            animationSpec = tween(300)
        ) { refreshing ->
            if (refreshing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = progressColor,
                    strokeWidth = 2.5.dp
                )
            } else {
                // Clamped so a pull past the threshold, say a fraction of 1.4, is held at 1 and
                // scale and alpha stay in range.
                val progress = state.distanceFraction.coerceIn(0f, 1f)
                
                // The rotation flips to 180 degrees only when progress is exactly 1, so it jumps
                // once the threshold is reached rather than turning gradually.
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Pull to refresh",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (progress == 1f) 180f else 0f)
                        .graphicsLayer {
                            // At progress 0 the icon has zero size, and at 0.5 it is drawn at half
                            // size and half alpha.
                            scaleX = progress
                            scaleY = progress
                        },
                    tint = iconColor.copy(alpha = progress)
                )
            }
        }
    }
}
