/*
 * Draws content on a surface-coloured box, with a thin gradient strip as a top shadow. Both
 * children align TopStart in the outer Box, so the strip overlays the content's top edge instead
 * of pushing it down. shadowSize sets both the strip's height and its elevation in dp.
 */
package cn.cylemex.news.ui.component.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.overlay50

/**
 * By default the strip fades from overlay50 at 25% alpha to transparent; colors must not be empty
 * because colors[0] is read.
 */
@Composable
fun TopShadowBar(
    modifier: Modifier = Modifier,
    shadowSize: Int = 1,
    colors: List<Color> = listOf(
        overlay50.copy(0.25f),
        Color.Transparent
    ),
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.background(appTheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        // Content sits on a surface-coloured box that fills the parent's width and sets its height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appTheme.surface)
        ) {
            content()
        }
        // Declared after the content, so it draws on top; with shadowSize 1 it is a 1 dp strip
        // running from colors[0] at the top to the last colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(shadowSize.dp)
                .background(Brush.verticalGradient(colors))
                .shadow(
                    elevation = shadowSize.dp,
                    ambientColor = colors[0],
                    spotColor = colors[0]
                )
        )
    }
}
