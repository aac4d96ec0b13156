/*
 * Shows a feed section's service entries either as a horizontal scrolling row with page dots or as
 * a grid measured by hand, picked by the section's style. ServiceListStyle is the entry point: it
 * parses the entries, draws nothing when the result is null or empty, sends style C to
 * HorizontalPagerService and every other style to GridServiceLayout. Both layouts draw each entry
 * with ServiceTab, whose style sets icon size, title size and framing, and both send a tap to
 * routeToTargetPage. CustomServiceTitle gives every tile the same centred, two-line, ellipsized
 * title.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.component.parserServiceList
import cn.cylemex.news.ui.component.routeToTargetPage
import cn.cylemex.news.ui.model.NewsType
import cn.cylemex.news.ui.model.ServiceStyle
import cn.cylemex.theme.appTheme

import coil.compose.AsyncImage
import coil.request.ImageRequest

////////////////////////////////////////////////////////////////
/// 自定义ServiceTitle：字间距为0，行高为字号的1.2倍，最多两行
////////////////////////////////////////////////////////////////

@Composable
private fun CustomServiceTitle(
    title: String,
    fontSize: TextUnit
) {
    // Line height follows the font size, e.g. 12.sp gives 14.4.sp, and with maxLines = 2 a title
    // adds at most two such lines to a tile's height.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        color = appTheme.newsTitle,
        fontSize = fontSize,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
        lineHeight = fontSize * 1.2,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

// 网格布局（2列、4列或5列）
@Composable
private fun GridServiceLayout(
    service: NewsType.Service,
    serviceList: List<NewsChannelEntity>,
    modifier: Modifier
) {
    // Style D always uses 2 columns; any other style uses 4 when the count divides by 4 (8 entries
    // fill two rows of 4) and 5 otherwise (7 entries become a row of 5 and a row of 2).
    val columnCount = when (service.style) {
        ServiceStyle.D -> 2
        else -> if (serviceList.size % 4 == 0) 4 else 5
    }
    // These dp values are converted to pixels only inside the measure block, where the current
    // density is known.
    val horizontalSpacing = 8.dp
    val verticalSpacing = 12.dp

    // 执行 Layout 布局
    // content 使用 .layoutId("item_...") 标记
    Layout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp),
        content = {
            serviceList.forEachIndexed { index, tab ->
                val itemStyle = when (service.style) {
                    // Under style B only indices 0 to 4, the first five entries, get the card
                    // look; later entries fall back to style A.
                    ServiceStyle.B -> if (index <= 4) ServiceStyle.B else ServiceStyle.A
                    else -> service.style
                }
                // The measure block places children by their position in measurables, which
                // follows this forEachIndexed order; it never reads the layoutId tags.
                ServiceTab(
                    tab,
                    modifier = Modifier.layoutId("item_$index"),
                    serviceStyle = itemStyle,
                    onClick = {
                        tab.routeToTargetPage()
                    }
                )
            }
        }
    ) { measurables, constraints ->
        // constraints: 父容器分配给我们的空间约束（宽度通常是固定的，高度是0到无穷大）

        // 1. 计算每个 Item 的平分宽度
        // 总空间 = 最大宽度
        // 实际内容宽度 = 最大宽度 - (列数 - 1) * 水平间距
        // 平均每列宽度 = 实际内容宽度 / 列数
        val hSpacingPx = horizontalSpacing.roundToPx()
        // Example at density 2.75: 8.dp gives 22px and 12.dp gives 33px.
        val vSpacingPx = verticalSpacing.roundToPx()
        // Column width is taken from the parent's bounded maximum width.
        val availableWidth = constraints.maxWidth
        // Integer division drops any remainder: with 1080px, 4 columns and 22px spacing, (1080 -
        // 66) / 4 = 253px, leaving 2px unused at the right edge.
        val columnWidth = (availableWidth - (hSpacingPx * (columnCount - 1))) / columnCount
        // Ceiling division: 7 entries in 5 columns give (7 + 4) / 5 = 2 rows.
        val rowCount = (serviceList.size + columnCount - 1) / columnCount
        // Each child is forced to exactly columnWidth, while the parent's height limits are kept.
        val itemConstraints = constraints.copy(minWidth = columnWidth, maxWidth = columnWidth)
        val placeables: List<Placeable> = measurables.map { measurable ->
            measurable.measure(itemConstraints)
        }
        // Every row takes the height of the tallest child in the whole grid, so rows stay uniform;
        // with no children it is 0.
        val maxRowHeight = placeables.maxOfOrNull { it.height } ?: 0

        // 目标总高度 = 行数 * 单行高度 + (行数 - 1) * 垂直间距
        val totalHeight = rowCount * maxRowHeight + (rowCount - 1) * vSpacingPx
        // Example: 2 rows of 200px with 33px spacing give a height of 2 * 200 + 1 * 33 = 433px.
        layout(
            width = constraints.maxWidth,
            height = totalHeight
        ) {
            placeables.forEachIndexed { index, placeable ->
                // 计算当前 item 在第几行第几列
                val row = index / columnCount
                // Example with 5 columns: index 6 falls in row 1, column 1, so x = columnWidth +
                // hSpacingPx and y = maxRowHeight + vSpacingPx.
                val col = index % columnCount

                // X 轴坐标 = 列索引 * (平均宽度 + 水平间距)
                val xPos = col * (columnWidth + hSpacingPx)

                // Y 轴坐标 = 行索引 * (行高 + 垂直间距)
                val yPos = row * (maxRowHeight + vSpacingPx)

                // 放置子 Composable
                placeable.place(
                    x = xPos,
                    y = yPos
                )
            }
        }
    }
}

// 横向分页布局
@Composable
private fun HorizontalPagerService(
    list: List<NewsChannelEntity>,
    modifier: Modifier
) {
    // A plain LazyRow state stands in for a pager; page positions are derived from item indices
    // below.
    val pagerState = rememberLazyListState()
    // Ceiling division by five entries per page: 12 entries give 3 pages.
    val pageCount = (list.size + 4) / 5
    val currentPage by remember {
        // derivedStateOf recomposes only when the clamped value changes, not on every scroll
        // pixel. pageCount is at least 1 here because the caller returns early on an empty list;
        // otherwise coerceIn(0, -1) would throw. A row scrolled to its end shows the last page.
        derivedStateOf {
            // Example: when item 7 is the leftmost visible item, 7 / 5 = 1 selects the second dot.
            if (pagerState.layoutInfo.totalItemsCount > 0 && !pagerState.canScrollForward) pageCount - 1
            else (pagerState.firstVisibleItemIndex / 5).coerceIn(0, pageCount - 1)
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 0.dp)
        ) {
            // ServiceTab style C applies width(72.dp) itself as well, so each tile is 72dp wide
            // either way.
            itemsIndexed(list) { _, tab ->
                ServiceTab(
                    tab,
                    modifier = Modifier.width(72.dp), // 每页5个
                    serviceStyle = ServiceStyle.C
                ) {
                    // A tap routes through the entry's own target page, the same path the grid
                    // uses.
                    tab.routeToTargetPage()
                }
            }
        }

        // Dots appear only when there are more than five entries, i.e. at least two pages.
        if (pageCount > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            // 指示器
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected dot is 12dp wide and the others 6dp, all 4dp high; clipping to
                // CircleShape rounds their ends into pills.
                repeat(pageCount) { index ->
                    val isSelected = index == currentPage
                    Box(
                        modifier = Modifier
                            .size(
                                width = if (isSelected) 12.dp else 6.dp,
                                height = 4.dp
                            )
                            .clip(CircleShape)
                            .background(
                                if (isSelected) Color(0xFFE02020) else Color(0xFFD0D0D0)
                            )
                    )
                }
            }
        }
    }
}

// 公开API：根据style选择布局
@Composable
fun ServiceListStyle(
    newsType: NewsType.Service,
    modifier: Modifier
) {
    // The parsed list may be null as well as empty, hence isNullOrEmpty below.
    val list = newsType.news.parserServiceList()

    // Returning before any layout means neither layout receives an empty list;
    // HorizontalPagerService depends on this so that pageCount is at least 1.
    if (list.isNullOrEmpty()) {
        return
    }
    when (newsType.style) {

        // Only style C uses the scrolling row; A, B, D and Banner all go to the grid.
        ServiceStyle.C -> HorizontalPagerService(list, modifier)
        else -> GridServiceLayout(
            newsType, list, modifier
        )
    }
}

@Composable
fun ServiceTab(
    tab: NewsChannelEntity,
    modifier: Modifier,
    serviceStyle: ServiceStyle,
    onClick: () -> Unit = {},
) {

    // The context is needed to build each icon's image request.
    val ctx = LocalContext.current
    when (serviceStyle) {
        // Style A fills the width given by the grid, with a 48dp icon and a 6dp gap above the
        // title.
        ServiceStyle.A -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClick() },
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(ctx).data(tab.icon).build(),
                    contentDescription = tab.name,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Crop
                )
                CustomServiceTitle(title = tab.name, 12.sp)
            }
        }

        ServiceStyle.B -> {
            // Padding is applied before aspectRatio, so the card is a square of the column width
            // inside 2dp vertical margins, and the margins are not clickable; because the grid
            // uses the tallest child as the row height, these square cards also set the height of
            // every row that holds A tiles.
            Card(
                modifier = modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .aspectRatio(1f)
                    .clickable { onClick() },
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(
                    containerColor = appTheme.surface
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                // The icon and title are centred inside the square card area.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AsyncImage(
                        model = ImageRequest.Builder(ctx).data(tab.icon).build(),
                        contentDescription = tab.name,
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.height(4.dp))
                    CustomServiceTitle(title = tab.name, 11.sp)
                }
            }
        }

        // Style C fixes the width at 72dp whatever the caller's modifier sets, matching the
        // scrolling row's tiles.
        ServiceStyle.C -> {
            Column(
                modifier = modifier
                    .width(72.dp)
                    .clickable { onClick() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(ctx).data(tab.icon).build(),
                    contentDescription = tab.name,
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.height(4.dp))
                CustomServiceTitle(title = tab.name, 11.sp)
            }
        }

        // Clickable is applied before padding, so the 8dp padding is part of the tap area; the
        // grid supplies the width through its constraints.
        ServiceStyle.D -> {
            Column(
                modifier = modifier
                    .clickable { onClick() }
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(ctx).data(tab.icon).build(),
                    contentDescription = tab.name,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.height(4.dp))
                CustomServiceTitle(title = tab.name, 12.sp)
            }
        }

        // Banner tiles use the same 48dp icon, 6dp spacing and 12.sp title as style A.
        ServiceStyle.Banner -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClick() },
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(ctx).data(tab.icon).build(),
                    contentDescription = tab.name,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Crop
                )
                CustomServiceTitle(title = tab.name, 12.sp)
            }
        }
    }
}
