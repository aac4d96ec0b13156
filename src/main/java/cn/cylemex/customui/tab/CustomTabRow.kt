/*
 * Lays out a horizontally scrolling row of tabs at their natural widths, records each tab's offset
 * as a TabPosition for the indicator, and scrolls the selected tab toward the middle of the
 * viewport. CustomScrollableTabRow measures the tabs in a SubcomposeLayout and places them left to
 * right after the edge padding. It then composes the divider and indicator against the row's full
 * size. During placement it reports the selected tab's centre to SelectedTabScroller, which
 * remembers the last handled index and launches one animated scroll per change.
 */
package cn.cylemex.customui.tab

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.cylemex.theme.appTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tab 在行内的位置（相对行左边缘）
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

/**
 * 可横向滚动的 TabRow：Tab 按自身宽度排列（不设最小宽度），两端留 [edgePadding]；
 * 选中项变化时把它滚动到可见区域中间。
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    contentColor: Color = appTheme.textPrimary,
    edgePadding: Dp = 8.dp,
    indicator: @Composable (List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The scroller is remembered with the scroll state and scope, so lastSelected survives
    // recomposition.
    val scroller = remember(scrollState, coroutineScope) { SelectedTabScroller(scrollState, coroutineScope) }
    Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val padding = edgePadding.roundToPx()
            // Minimums are cleared so each tab keeps its own width instead of being stretched.
            val tabConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val tabPlaceables = subcompose("tabs", tabs).map { it.measure(tabConstraints) }
            // For example, tabs of 80, 120 and 60 px with 24 px padding give a 308 px row and left
            // offsets of 24, 104 and 224.
            val layoutWidth = tabPlaceables.sumOf { it.width } + padding * 2
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

            var left = padding
            val positions = tabPlaceables.map { placeable ->
                TabPosition(left.toDp(), placeable.width.toDp()).also { left += placeable.width }
            }
            layout(layoutWidth, layoutHeight) {
                positions.forEachIndexed { index, position ->
                    tabPlaceables[index].placeRelative(position.left.roundToPx(), 0)
                }
                subcompose("divider", divider).forEach {
                    // The divider spans the whole row and sits on its bottom edge.
                    val placeable = it.measure(Constraints(minWidth = layoutWidth, maxWidth = layoutWidth, maxHeight = layoutHeight))
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                // The indicator is placed last, so it is drawn over the tabs and the divider.
                subcompose("indicator") { indicator(positions) }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
                // An out-of-range selectedTabIndex has no position, so no scroll is requested.
                positions.getOrNull(selectedTabIndex)?.let { selected ->
                    scroller.onLaidOut(
                        selectedTabIndex,
                        (selected.left + selected.width / 2).roundToPx(),
                        layoutWidth
                    )
                }
            }
        }
    }
}

/**
 * 选中项变化后把其中心滚动到可见区域中间（受滚动范围限制）
 */
private class SelectedTabScroller(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    private var lastSelected: Int? = null

    fun onLaidOut(selectedIndex: Int, selectedCenter: Int, layoutWidth: Int) {
        // Repeated layouts for the same index, such as during user scrolling, do not re-centre the
        // row. The first layout always scrolls because lastSelected starts as null.
        if (lastSelected == selectedIndex) return
        lastSelected = selectedIndex
        // maxValue is the content width minus the viewport width, so subtracting it recovers the
        // viewport width. For example, a 1000 px row in a 400 px viewport gives maxValue 600; a
        // centre at 700 targets 500, and a centre at 100 clamps to 0.
        val visibleWidth = layoutWidth - scrollState.maxValue
        val target = (selectedCenter - visibleWidth / 2).coerceIn(0, scrollState.maxValue)
        coroutineScope.launch { scrollState.animateScrollTo(target) }
    }
}
