/*
 * Renders a fixed confirmation question about unbinding, as 14 sp text in the theme's primary text
 * colour.
 */
package cn.cylemex.user.ui.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.getAppTheme

@Composable
fun AccountSettingUnbindText() {
    Text(
        text = "确定要解绑微信吗？",
        color = getAppTheme().textPrimary,
        fontSize = 14.sp
    )
}
