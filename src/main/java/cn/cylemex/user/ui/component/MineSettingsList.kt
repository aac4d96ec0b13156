/*
 * Renders a vertical list of setting rows from MineSettingItem data. MineSettingsList walks the
 * list in order, skips any item whose visible flag is false, and hands each remaining item to
 * MineSettingItemView. Each row is a full-width, 52 dp clickable strip with an optional leading
 * icon, a title and a fixed trailing icon, all tinted from getAppTheme().
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme
import cn.cylemex.user.ui.model.MineSettingItem

/**
 * 设置项列表组件
 */
@Composable
fun MineSettingsList(
    settings: List<MineSettingItem>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Hidden items leave no row and no gap because spacing is zero, so three items with the
        // middle one hidden show as two rows that touch.
        settings.forEach { item ->
            if (item.visible) {
                MineSettingItemView(
                    item = item,
                    onClick = item.onClick
                )
            }
        }
    }
}

/**
 * 设置项视图
 */
@Composable
private fun MineSettingItemView(
    item: MineSettingItem,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable {
                // clickable comes before padding, so the whole row, including the 22 dp side
                // insets, reacts to taps.
                onClick()
            }
            .padding(horizontal = 22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showIcon is false, both the icon and its 12 dp spacer are dropped, so the title
        // starts right at the inset.
        if (item.showIcon) {
            Icon(
                painter = painterResource(item.iconRes),
                contentDescription = item.title,
                modifier = Modifier.size(18.dp),
                tint = getAppTheme().textSecondary
            )

            Spacer(modifier = Modifier.width(12.dp))
        }

        // weight(1f) makes the title fill the space left between the leading and trailing icons,
        // which pushes the trailing icon to the right edge.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = getAppTheme().textPrimary,
            fontSize = 15.sp
        )

        // 右侧箭头图标
        Icon(
            painter = painterResource(2131230841),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = getAppTheme().border
        )
    }
}
