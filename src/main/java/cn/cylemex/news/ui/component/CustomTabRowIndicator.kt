/*
 * Two Compose tab rows that draw a short 2dp bar under the selected tab, with no divider. The
 * first takes its selection from a PagerState and moves the bar with the swipe. The second takes
 * the selected index from the caller and animates the bar to each new tab over 250 ms. In both, a
 * tap only reports its index through onTabSelected, so the highlight moves only after the caller
 * changes the pager or the index.
 */
package cn.cylemex.news.ui.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.customui.tab.CustomScrollableTabRow
import cn.cylemex.customui.tab.TabPosition
import cn.cylemex.news.R
import cn.cylemex.news.data.module.Tag

import com.blankj.utilcode.util.LogUtils

import unnamed.CustomTab
import kotlin.math.abs

/**
 * 支持动态的 TabRow
 */
@Composable
fun CustomTabRowIndicator(
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    indicatorWidth: Dp = 16.dp,
    edgePadding: Dp = 8.dp,
    horizontalTextPadding: Dp = 10.dp,
    selectedColor: Color = colorResource(id = R.color.news_color_theme_text),
    unSelectedColor: Color = colorResource(id = R.color.news_color_text_666666),
    indicatorColor: Color = colorResource(id = R.color.news_color_theme),
    selectedFontSize: TextUnit = 16.sp,
    unSelectedFontSize: TextUnit = 16.sp,
    selectedBold: Boolean = false,
    showIndicator: Boolean = true,
    containerColor: Color = Color.Transparent,
    tabHeight: Dp = 42.dp
){
    LogUtils.d("indicator",indicatorColor)
    // The selection is read from the pager on every recomposition. A tap changes it only once the
    // caller scrolls the pager.
    val selectedTabIndex = pagerState.currentPage
    CustomScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = containerColor,
        edgePadding = edgePadding,
        indicator = {tabPositions ->
            if (showIndicator && tabPositions.size == tabs.size) {
                // The size check above keeps this lookup from going out of range. It skips the bar
                // when the position list and the tab list differ, for example right after the tabs
                // change.
                val currentTabPosition = tabPositions[pagerState.currentPage]
                // The sign of the offset picks the neighbour: a negative fraction means a move
                // toward the previous page. On the first page getOrNull returns null. On the last
                // page with a non-negative fraction there is no next tab either.
                val nextTabPosition =
                    if (pagerState.currentPageOffsetFraction < 0) tabPositions.getOrNull(pagerState.currentPage - 1)
                    else if (pagerState.currentPage < (tabs.size - 1)) tabPositions[pagerState.currentPage + 1] else null
                // Tab centre, for example left 100dp with width 60dp gives 130dp.
                val currentCenterX = currentTabPosition.left + currentTabPosition.width / 2
                // Falling back to the current centre makes the interpolation a no-op, so the bar
                // stays put at either end of the row.
                val nextCenterX =
                    if (nextTabPosition != null) nextTabPosition.left + nextTabPosition.width / 2 else currentCenterX
                // Interpolate the indicator centre between the current and the neighbouring tab in the swipe direction
                val x =
                    currentCenterX + (nextCenterX - currentCenterX) * abs(pagerState.currentPageOffsetFraction)
                // Shifting by half the bar width centres the bar on x. For example, centres 130
                // and 210 with fraction 0.25 give x = 150, so a 16dp bar starts at 142.
                Box(
                    modifier = Modifier
                        .wrapContentSize(align = Alignment.BottomStart)
                        .offset(x = x - (indicatorWidth / 2))
                        .width(indicatorWidth)
                        .height(2.dp)
                        .background(indicatorColor)
                )
            }
        },
        divider = {},
    ) {
        // Each tab reports only its own index. Colour, size and weight follow the pager's current
        // page, not the click.
        tabs.forEachIndexed { index,it ->
            val selected = pagerState.currentPage == index
            CustomTab(
                selected = selected,
                onClick = { onTabSelected(index) },
                text = @Composable {
                    Text(
                        text = it,
                        color = if (selected) selectedColor else unSelectedColor,
                        fontSize = if (selected) selectedFontSize else unSelectedFontSize,
                        fontWeight = if (selected && selectedBold) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                horizontalTextPadding = horizontalTextPadding,
                edgeTabHeight = tabHeight,
            )
        }
    }
}


/**
 * 支持动态的 TabRow
 */
@Composable
fun CustomTopicTabRowIndicator(
    tagList: List<Tag>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    indicatorWidth: Dp = 16.dp,
    edgePadding: Dp = 8.dp,
    horizontalTextPadding: Dp = 10.dp,
    selectedColor: Color = colorResource(id = R.color.news_color_theme_text),
    unSelectedColor: Color = colorResource(id = R.color.news_color_text_666666),
    indicatorColor: Color = colorResource(id = R.color.news_color_theme),
    selectedFontSize: TextUnit = 16.sp,
    unSelectedFontSize: TextUnit = 16.sp,
    selectedBold: Boolean = false,
    showIndicator: Boolean = true,
    modifier:Modifier = Modifier
){
    // Holds the latest measured positions. It is written from a LaunchedEffect keyed on the list,
    // so it updates after composition rather than during it.
    var tabPositions by remember {mutableStateOf(listOf<TabPosition>())}
    CustomScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        edgePadding = edgePadding,
        indicator = {positions ->
            LaunchedEffect(key1 = positions, block = {
                tabPositions = positions
            })
            if (showIndicator){
                // An index of -1, or one past the end after the list shrinks, draws no bar instead
                // of throwing.
                if (positions.isNotEmpty() && selectedTabIndex >= 0 && selectedTabIndex < positions.size) {
                    val currentTabPosition = positions[selectedTabIndex]

                    // This is the bar's left edge, not its centre. The bar is centred within the
                    // tab, for example left 100, width 60 and bar 16 give 122.
                    val centerX = currentTabPosition.left + (currentTabPosition.width - indicatorWidth)/2
                    // Each new target animates from the previous value over 250 ms. On first
                    // composition the bar appears at the target with no animation.
                    val indexAnimate = animateDpAsState(targetValue = centerX, animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing))
                    Box(modifier = Modifier
                        .wrapContentSize(align = Alignment.BottomStart)
                        .offset(
                            x = indexAnimate.value,
                        )
                        .width(indicatorWidth)
                        .height(2.dp)
                        .background(indicatorColor))
                }
            }
        },
        divider = {},
    ) {
        // The caller's modifier goes to every tab, not to the row.
        tagList.forEachIndexed { index,tag ->
            val selected = selectedTabIndex == index
            CustomTab(
                selected = selected,
                onClick = { onTabSelected(index) },
                modifier = modifier,
                text = @Composable {
                    // Only the tag's name is shown, on one line, with an ellipsis when it is too
                    // long.
                    Text(
                        text = tag.tagName,
                        color = if (selected) selectedColor else unSelectedColor,
                        fontSize = if (selected) selectedFontSize else unSelectedFontSize,
                        fontWeight = if (selected && selectedBold) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                horizontalTextPadding = horizontalTextPadding,
            )
        }
    }
}
