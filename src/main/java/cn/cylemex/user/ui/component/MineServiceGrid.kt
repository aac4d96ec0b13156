/*
 * Lays out service entries as a fixed-column grid on the theme surface, one Row per grid line,
 * each cell an icon above its name. The grid computes how many rows it needs, maps each row and
 * column to a position in the flat list, and gives every cell an equal share of the row width.
 * Tapping a cell passes its item back through onItemClick. An empty list draws nothing, not even
 * the background.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme
import cn.cylemex.user.ui.model.MineServiceItem

/**
 * 我的服务网格组件
 */
@Composable
fun MineServiceGrid(
    services: List<MineServiceItem>,
    columnCount: Int = 4,
    onItemClick: (MineServiceItem) -> Unit
) {
    if (services.isEmpty()) return

    // Rounds up so a partial last row still gets drawn: 6 items with 4 columns gives (6 + 3) / 4 =
    // 2 rows.
    val rowCount = (services.size + columnCount - 1) / columnCount

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        for (row in 0 until rowCount) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                for (col in 0 until columnCount) {
                    // Row-major order: with 4 columns, row 1, column 1 maps to index 5.
                    val index = row * columnCount + col
                    if (index < services.size) {
                        // Each item's weight gives it 1/columnCount of the row width, matching the
                        // spacers that fill the last row.
                        MineServiceItemView(
                            modifier = Modifier.weight(1f),
                            item = services[index],
                            onClick = { onItemClick(services[index]) }
                        )
                    } else {
                        // Fill the remaining cells of the last row so items keep equal width
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * The clickable sits on the whole cell, so tapping either the icon or the label fires onClick.
 */
@Composable
private fun MineServiceItemView(
    modifier: Modifier = Modifier,
    item: MineServiceItem,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint recolors the icon with textSecondary, and the item name is read out as its
        // accessibility description.
        Icon(
            painter = painterResource(item.iconRes),
            contentDescription = item.name,
            modifier = Modifier.size(38.dp),
            tint = appTheme.textSecondary
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.name,
            color = appTheme.textPrimary,
            fontSize = 11.sp
        )
    }
}
