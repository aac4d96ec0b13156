/*
 * Draws placeholder shapes that stand in for content while it loads. Every shape ends in
 * SkeletonBox, which clips a Box to a shape and fills it with the moving gradient from
 * rememberSkeletonBrush. The brush picks a light or dark color pair by checking whether the theme
 * background equals backgroundDark. The layout helpers (text, circle, image, divider, paragraph,
 * rows) only size and arrange boxes. Because each box builds its own default brush, each box runs
 * its own infinite transition.
 */
package cn.cylemex.customui.skeleton

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.cylemex.theme.backgroundDark
import cn.cylemex.theme.inputBackgroundDark
import cn.cylemex.theme.inputBackgroundLight
import cn.cylemex.theme.surfaceDark
import cn.cylemex.theme.surfaceLight

/**
 * The base and highlight pairs reuse theme colors, so the placeholders follow the palette without
 * extra color constants.
 */
private val SkeletonBaseLight = surfaceLight
private val SkeletonHighlightLight = inputBackgroundLight
private val SkeletonBaseDark = surfaceDark
private val SkeletonHighlightDark = inputBackgroundDark

/**
 * The clip comes before the background, so the gradient fills only the given shape. The default
 * brush is evaluated on each call; passing one remembered brush to several boxes makes them
 * shimmer in step.
 */
@Composable
fun SkeletonBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    brush: Brush = rememberSkeletonBrush()
) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(brush)
    )
}

/**
 * Reading translateAnim through the delegate makes the calling composable recompose every frame
 * with a new gradient. The gradient runs from the origin to (t, t) in pixels, where t rises from 0
 * to 1000 over durationMillis and then jumps back to 0. At t = 500, base, highlight and base span
 * 0 to 500 px diagonally. The dark pair is chosen only on an exact match with backgroundDark; any
 * other background, including another dark one, gets the light pair.
 */
@Composable
fun rememberSkeletonBrush(
    base: Color = if (MaterialTheme.colorScheme.background == backgroundDark) {
        SkeletonBaseDark
    } else {
        SkeletonBaseLight
    },
    highlight: Color = if (MaterialTheme.colorScheme.background == backgroundDark) {
        SkeletonHighlightDark
    } else {
        SkeletonHighlightLight
    },
    durationMillis: Int = 1200
): Brush {
    val transition = rememberInfiniteTransition(label = "skeleton")
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    return Brush.linearGradient(
        colors = listOf(base, highlight, base),
        start = Offset.Zero,
        end = Offset(x = translateAnim, y = translateAnim)
    )
}

/**
 * The width and height are added after the caller's modifier, so sizes already set in that
 * modifier are applied first.
 */
@Composable
fun SkeletonText(
    width: Dp = 120.dp,
    height: Dp = 14.dp,
    shape: Shape = RoundedCornerShape(4.dp),
    modifier: Modifier = Modifier
) {
    SkeletonBox(
        modifier = modifier
            .width(width)
            .height(height),
        shape = shape
    )
}

@Composable
fun SkeletonCircle(size: Dp = 40.dp) {
    SkeletonBox(
        modifier = Modifier.size(size),
        shape = CircleShape
    )
}

@Composable
fun SkeletonImage(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    SkeletonBox(modifier = modifier, shape = shape)
}

/**
 * Padding is added after fillMaxWidth and height, and SkeletonBox then clips and fills the padded
 * area. The result is a 1dp line inset 15dp on each side.
 */
@Composable
fun SkeletonDivider(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .padding(horizontal = 15.dp)
) {
    SkeletonBox(
        modifier = modifier,
        shape = RoundedCornerShape(0.5.dp)
    )
}

/**
 * The card adds only full width and padding around the content; it draws no shimmer itself.
 */
@Composable
fun SkeletonCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        content()
    }
}

/**
 * With lines = 3 this draws two full-width lines and one line at 60%, with two spacers between
 * them: 3·14 + 2·8 = 58dp tall. With lines = 1 the single line is also the last line, so it is
 * shortened. With zero or negative lines, nothing is drawn.
 */
@Composable
fun SkeletonParagraph(
    lines: Int = 3,
    lineHeight: Dp = 14.dp,
    lineSpacing: Dp = 8.dp,
    lastLineWidthFraction: Float = 0.6f
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        for (index in 0 until lines) {
            val isLast = index == lines - 1
            // The last line is drawn shorter to look like the end of a paragraph
            val widthFraction = if (isLast) lastLineWidthFraction else 1f
            SkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .height(lineHeight)
            )
            if (!isLast) {
                Spacer(modifier = Modifier.height(lineSpacing))
            }
        }
    }
}

@Composable
fun SkeletonInfoRow(
    avatarSize: Dp = 16.dp,
    textWidth: Dp = 200.dp,
    textHeight: Dp = 12.dp,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SkeletonCircle(size = avatarSize)
        Spacer(modifier = Modifier.width(10.dp))
        SkeletonText(width = textWidth, height = textHeight)
    }
}

/**
 * The weights share the width left after the two spacers, so with row width W each image is (W −
 * 2·spacing) / 3 wide.
 */
@Composable
fun SkeletonThreeImages(
    imageHeight: Dp = 90.dp,
    spacing: Dp = 4.dp
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until 3) {
            SkeletonImage(
                modifier = Modifier
                    .weight(1f)
                    .height(imageHeight)
            )
            // A spacer goes only between images, never after the third.
            if (index < 2) {
                Spacer(modifier = Modifier.width(spacing))
            }
        }
    }
}

@Composable
fun SkeletonRightImage(
    imageSize: Dp = 90.dp,
    lines: Int = 2
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighting the text column makes the image keep its fixed size, while the paragraph fills
        // the rest of the width minus the 12dp gap.
        Box(modifier = Modifier.weight(1f)) {
            SkeletonParagraph(
                lines = lines,
                lineHeight = 14.dp,
                lineSpacing = 6.dp,
                lastLineWidthFraction = 0.7f
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        SkeletonImage(modifier = Modifier.size(imageSize))
    }
}
