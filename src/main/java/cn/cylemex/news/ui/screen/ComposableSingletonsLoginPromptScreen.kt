package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme

/**
 * 登录提示页：主按钮文案 Composable
 */
internal val loginButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "去登录",
        fontSize = 16.sp,
        color = getAppTheme().alwaysWhite
    )
}
