/*
 * Reads the keyboard's bottom inset and reports shown or hidden through the callback whenever that
 * state changes.
 */
package cn.cylemex.customui.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity

@Composable
fun KeyboardVisibilityListener(onKeyboardVisible: (Boolean) -> Unit) {
    val density = LocalDensity.current
    val insets = WindowInsets.ime
    // In pixels, so the threshold of 20 is pixels, not dp.
    val bottom = insets.getBottom(density)
    val keyboardVisible = bottom > 20  // 大于20为键盘展开状态，否则为键盘折叠

    // Keyed on the boolean, so the callback runs once at first composition and then only when
    // visibility flips.
    LaunchedEffect(keyboardVisible) {
        onKeyboardVisible(keyboardVisible)
    }
}
