/*
 * Builds a Material 3 top app bar with a back button, a single-line title centered across the bar,
 * an optional menu slot and a thin bottom divider. CommonTopAppBar lays out the title and the menu
 * inside the bar's title slot. It takes all colors from getAppTheme(). drawBottomDivider runs in
 * the draw phase through drawBehind, so the divider adds no height to the layout.
 */
package cn.cylemex.customui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.customui.R
import cn.cylemex.theme.getAppTheme

/**
 * 通用顶部导航条
 *
 * @param title  标题文字
 * @param onBack 返回按钮点击回调
 * @param menu   标题区域右下角的菜单内容（Composable），默认为空
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopAppBar(
    title: String,
    onBack: () -> Unit,
    menu: @Composable () -> Unit = {}
) {
    // The actions slot is left empty, so nothing takes space on the right. The title Row therefore
    // runs to the bar's end edge.
    TopAppBar(
        title =
        {
            // 标题区域用 Row + Alignment.CenterVertically 保证整体垂直居中。
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this Box fill the Row's remaining width. Its children are
                // stacked rather than placed side by side, so the title and the menu share the
                // same area.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 1 keeps the bar's height fixed when a title is long.
                    Text(
                        text = title,
                        // 右侧补偿 navigationIcon 占用的 48dp，使标题居中显示。
                        modifier = Modifier.padding(end = 48.dp),
                        color = getAppTheme().textPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    // Aligning this Box to BottomEnd pins the menu to the right end of the title
                    // area. It takes no width from the title, so a long title and the menu can
                    // overlap.
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With the default empty lambda, this Box has no content and shows
                        // nothing.
                        menu()
                    }
                }
            }
        },
        // 底部分割线在绘制阶段画出，下划线用黑色 8%
        modifier = Modifier.drawBehind { drawBottomDivider(this) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(id = R.drawable.xml_back),
                    contentDescription = "返回",
                    tint = getAppTheme().textPrimary
                )
            }
        },
        actions = { },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = getAppTheme().surface,
            navigationIconContentColor = getAppTheme().textPrimary,
            titleContentColor = getAppTheme().textPrimary,
            actionIconContentColor = getAppTheme().textPrimary
        )
    )
}

//设置顶部导航条的底部分割线TopAppBar 没有 bottomBar 插槽，用 Modifier.drawBehind 在背景层画一条底部分割线
private fun drawBottomDivider(scope: DrawScope) {
    // The line lies along the bottom edge at y = size.height. Its width is converted per density,
    // so 0.5dp becomes 1.5px at a density of 3.0.
    scope.drawLine(
        color = Color.Black.copy(alpha = 0.08f),
        start = Offset(0f, scope.size.height),
        end = Offset(scope.size.width, scope.size.height),
        strokeWidth = scope.run { 0.5.dp.toPx() }
    )
}
