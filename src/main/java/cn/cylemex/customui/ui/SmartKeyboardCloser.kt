package cn.cylemex.customui.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity

/**
 * Calls [onKeyboardWillHide] when the on-screen keyboard (IME) goes from visible to hidden.
 */
@Composable
fun SmartKeyboardCloser(onKeyboardWillHide: () -> Unit) {
    var lastImeHeight by remember { mutableStateOf(0) }

    val ime = WindowInsets.ime
    val density = LocalDensity.current
    val currentImeHeight = ime.getBottom(density)

    // This reruns on every inset change, including animation frames, but fires only once per
    // close: the first frame where the height reaches 0.
    LaunchedEffect(currentImeHeight) {
        // Keyboard was open and is now closed
        if (lastImeHeight > 0 && currentImeHeight == 0) {
            onKeyboardWillHide()
        }
        // This is updated after the check, so the check compares against the previous height.
        lastImeHeight = currentImeHeight
    }
}
