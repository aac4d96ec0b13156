/*
 * Composable header that stacks caller-supplied title content centered in a column. It pushes that
 * content below the status bar using the current window insets.
 */
package cn.cylemex.news.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

// 标签栏目头部，顶部留出状态栏高度
@Composable
fun TagChannelHeader(modifier: Modifier, titleView: @Composable () -> Unit) {
    val density = LocalDensity.current
    //状态栏的边距
    val statusBarTop = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    Column(
        modifier = modifier
            .padding(top = 10.dp + statusBarTop, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        titleView()
    }
}
