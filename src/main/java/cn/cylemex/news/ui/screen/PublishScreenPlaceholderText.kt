/*
 * Chooses the content hint from a publish type code and draws it in the tertiary text color at
 * 16sp.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme

/**
 * 内容输入提示文字。
 *
 * 按发布类型显示不同占位语。
 */
@Composable
internal fun PublishScreenPlaceholderText(pushType: Int) {
    Text(
        text = when (pushType) {
            1 -> "请输入爆料信息"
            2 -> "请输入要帮助的内容"
            3 -> "发布新鲜事"
            4 -> "请详细描述你的问题情况"
            5 -> "请输入随手拍内容"
            else -> "请输入内容"
        },
        color = getAppTheme().textTertiary,
        fontSize = 16.sp,
    )
}
