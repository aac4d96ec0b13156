/*
 * Renders a fixed "later" label in the theme's tertiary text colour, at default size.
 */
package cn.cylemex.user.ui.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import cn.cylemex.theme.getAppTheme

@Composable
fun AboutUsLaterText() {
    Text(text = "以后再说", color = getAppTheme().textTertiary)
}
