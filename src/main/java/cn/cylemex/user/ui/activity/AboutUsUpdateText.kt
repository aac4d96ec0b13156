/*
 * Renders a fixed "update now" label, with colour and size left to the Text defaults.
 */
package cn.cylemex.user.ui.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AboutUsUpdateText() {
    Text(text = "立即更新")
}
