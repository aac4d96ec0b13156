/*
 * Holds one shared composable lambda that renders the cancel label "取消" in the theme's tertiary
 * text colour, meant for a row-shaped content slot.
 */
package cn.cylemex.user.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import cn.cylemex.theme.appTheme

object ComposableSingletonsPrivacySettingActivityKt {
    @JvmField
    val `cancelLabel` : @Composable RowScope.() -> Unit = {
        Text(
            text = "取消",
            color = appTheme.textTertiary
        )
    }

}
