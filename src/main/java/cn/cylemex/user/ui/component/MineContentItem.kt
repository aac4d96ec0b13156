/*
 * Renders one placeholder row whose label shows the given index over the theme's border color.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.theme.appTheme

/**
 * 列表项组件
 * @param i 列表项索引
 */
@Composable
fun MineContentItem(i: Int) {
    // The background is applied before the padding, so the border color also fills the 8 dp strip
    // below the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.border)
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // For i = 3 this shows "列表项 3", inset 16 dp on every side within the box's bottom padding.
        Text(
            text = "列表项 $i",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )
    }
}
