/*
 * Draws a 48dp transparent circular tap target around a 24dp checkbox icon. A tap reports the
 * negated selection to the caller, which owns the state.
 */
package cn.cylemex.customui.check

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.cylemex.customui.R

@Composable
fun CircularSelectionButton(
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    selectedTint: Color,
    unselectedTint: Color,
    modifier: Modifier = Modifier
) {
    // Clipping to CircleShape before clickable keeps the tap ripple inside the circle. Selected is
    // never changed here, so the icon flips only when the caller passes the new value back.
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(
                color = Color.Transparent,
                shape = CircleShape
            )
            .clickable(
                onClick = { onSelectedChange(!selected) } // Toggle selection
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = if (selected) {
                    R.drawable.icon_checkbox_selected
                } else {
                    R.drawable.icon_checkbox_unselected
                }
            ),
            contentDescription = if (selected) "Selected" else "Unselected",
            modifier = Modifier.size(24.dp),

            colorFilter = if (selected) {
                // SrcIn paints selectedTint wherever the icon has alpha, so the icon becomes a
                // flat shape in that colour.
                ColorFilter.tint(selectedTint, BlendMode.SrcIn)
            } else {
                // BlendMode.Color keeps the icon's luminance and takes hue and saturation from
                // unselectedTint, so shading survives, unlike with SrcIn.
                ColorFilter.tint(unselectedTint, BlendMode.Color)
            }
        )
    }
}
