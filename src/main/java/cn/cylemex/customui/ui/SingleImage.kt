package cn.cylemex.customui.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image view that sizes itself to the loaded image, scaled down proportionally to fit the limits.
 */
@Composable
fun SingleImage(
    url: String,
    modifier: Modifier = Modifier,
    maxWidth: Dp = 90.dp,
    maxHeight: Dp = 180.dp,
    onClick: (() -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val context = LocalContext.current

    // Size limits in pixels; maxWidth is subtracted from the screen width
    val screenWidthPx = with(density) { configuration.screenWidthDp.dp.roundToPx() }
    // maxWidth is a margin taken off the screen width, not a cap. For example, a 360dp screen at
    // density 2 with the default 90dp gives 720 − 180 = 540px.
    val limitWidthPx = screenWidthPx - with(density) { maxWidth.roundToPx() }
    val limitHeightPx = with(density) { maxHeight.roundToPx() }

    // Scaled pixel size of the loaded image, 0 until known
    var imageWidthPx by remember(url) { mutableStateOf(0) }
    var imageHeightPx by remember(url) { mutableStateOf(0) }

    // Loads the image once to read its intrinsic size and scales it proportionally
    LaunchedEffect(url) {
        // Keyed on url only, so the limits captured at launch stay in use until the url changes,
        // even if the screen size changes.
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()
        val result = Coil.imageLoader(context).execute(request)

        if (result is SuccessResult) {
            val drawable = result.drawable
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight

            // Drawables without an intrinsic size report -1, so the sizes stay 0 and the
            // placeholder is kept.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return@LaunchedEffect

            val diffWidth = limitWidthPx - intrinsicWidth
            val diffHeight = limitHeightPx - intrinsicHeight

            var finalWidth: Int
            var finalHeight: Int

            // Fits within both limits: shown at its own size, never enlarged
            if (diffWidth >= 0 && diffHeight >= 0) {
                finalWidth = intrinsicWidth
                finalHeight = intrinsicHeight
            }
            // Exceeds both limits: scale by the side that exceeds more
            else if (diffWidth < 0 && diffHeight < 0) {

                // This compares overshoot as ratios, not pixels. With limits 540×360, a 1000×500
                // image overshoots by about 1.85 and 1.39 times, so it becomes 540×270.
                if (intrinsicWidth.toFloat() / limitWidthPx > intrinsicHeight.toFloat() / limitHeightPx) {
                    finalWidth = limitWidthPx
                    // toInt truncates, so the computed side can be up to one pixel short.
                    finalHeight = (intrinsicHeight.toFloat() * limitWidthPx / intrinsicWidth).toInt()
                } else {
                    finalHeight = limitHeightPx
                    finalWidth = (intrinsicWidth.toFloat() * limitHeightPx / intrinsicHeight).toInt()
                }
            }
            // Exceeds one limit: scale down proportionally to that limit
            else {
                if (diffWidth < 0) {
                    finalWidth = limitWidthPx
                    finalHeight = (intrinsicHeight.toFloat() * limitWidthPx / intrinsicWidth).toInt()
                } else {
                    finalHeight = limitHeightPx
                    finalWidth = (intrinsicWidth.toFloat() * limitHeightPx / intrinsicHeight).toInt()
                }
            }

            imageWidthPx = finalWidth
            imageHeightPx = finalHeight
        }
    }

    // Display size in Dp, with a 16:9 placeholder until the image size is known
    val finalWidth = with(density) {
        if (imageWidthPx > 0) imageWidthPx.toDp() else limitWidthPx.toDp()
    }
    val finalHeight = with(density) {
        // The placeholder height is 9/16 of the width limit, capped by the height limit. For
        // example, 540 × 9 / 16 gives 303 by integer division.
        if (imageHeightPx > 0) imageHeightPx.toDp() else kotlin.math.min(limitWidthPx * 9 / 16, limitHeightPx).toDp()
    }

    // Clickable only when a click handler is given
    val baseModifier = modifier
        .width(finalWidth)
        .height(finalHeight)
        .clip(RoundedCornerShape(4.dp))
        .then(if (onClick != null) Modifier.clickable { onClick.invoke() } else Modifier)

    // Crop fills the box; once the size is known, the box already has the image's aspect ratio.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = baseModifier,
        contentScale = ContentScale.Crop
    )
}
