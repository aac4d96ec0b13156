/*
 * Draws one text tab for a scrollable tab row: a box of fixed height with its content centred,
 * made selectable with the Tab role so clicks and accessibility report the selection. The
 * horizontal padding around the text means the tab is as wide as its text plus twice that padding.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 供 CustomScrollableTabRow 使用的文字 Tab：宽度随文字，左右留 [horizontalTextPadding]，高度 [edgeTabHeight]
 */
@Composable
fun CustomTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    horizontalTextPadding: Dp = 16.dp,
    edgeTabHeight: Dp = 48.dp,
) {
    // Modifier order matters here: selectable comes before padding, so the click area covers the
    // padding as well as the text.
    Box(
        modifier = modifier
            .height(edgeTabHeight)
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .padding(horizontal = horizontalTextPadding),
        contentAlignment = Alignment.Center
    ) {
        text()
    }
}
