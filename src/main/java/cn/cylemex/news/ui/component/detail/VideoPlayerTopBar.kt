/*
 * Draws the header overlay of the full-screen video player. A full-size, lightly darkened layer
 * holds a back button at the top left and the title centered across the width. Tapping the button
 * calls onFullScreenChange with false, so the caller decides how to leave full screen.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds only the exit callback and the title text, which together make up everything the bar shows
 * and reports.
 */
internal class VideoPlayerTopBar(
    private val onFullScreenChange: (Boolean) -> Unit,
    private val title: String
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // A black fill at 0.15 alpha covers the whole Box, so the white icon and text sit on a
        // slightly darker background than the video beneath it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.15f)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The button is aligned independently of the Box's TopCenter default. Because the
            // title Text comes after it, the title is drawn above the button.
            IconButton(
                onClick = { onFullScreenChange(false) },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 0.dp, vertical = 16.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            // Using the same 40.dp padding on both sides keeps the title centered on the full
            // width rather than in the space to the right of the button.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 20.dp),
                color = Color.White,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}
