/*
 * Compose footer for paged lists, shown while the next page loads: a small spinner and a label
 * centred in a full-width row.
 */
package cn.cylemex.customui.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

/**
 * 列表底部“加载更多”指示
 */
@Composable
fun DefaultLoadingMoreIndicator() {
    // Vertical padding gives the footer fixed room, and Center arrangement keeps the spinner and
    // label together in the middle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 16 dp spinner with a 2 dp stroke suits the label's small text, and an 8 dp spacer
        // separates the two.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "正在加载...", color = appTheme.textTertiary, fontSize = 13.sp)
    }
}
