/*
 * Composables that set the status bar icon colour while they are on screen and put the earlier
 * setting back when they leave. Each one gets the window from the composition's context. It
 * changes the setting through WindowInsetsControllerCompat inside a DisposableEffect, and on
 * dispose it restores the value it read just before the change. AutoStatusBarIcons follows the
 * dark flags from ThemeManager, and the other two always use one fixed colour.
 */
package cn.cylemex.theme

import android.app.Activity
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun AutoStatusBarIcons() {
    val context = LocalContext.current
    // The as? cast gives null for a context that is not an Activity, so window is null and the
    // effect below changes nothing.
    val activity = context as? Activity
    val window = activity?.window
    val isDark = ThemeManager.isDarkMode(context)
    // Reading the theme state makes a theme switch recompose this while it stays in composition.
    val themeDark = ThemeManager.isDarkMode()
    
    // Keyed on the dark flags, so the icon appearance is applied again whenever the theme changes
    // while this stays in composition.
    DisposableEffect(isDark, themeDark) {
        if (window != null) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Read before the change so that dispose can restore whatever was set before, even if
            // another composable set it.
            val originalValue = insetsController.isAppearanceLightStatusBars
            insetsController.isAppearanceLightStatusBars = !isDark // dark mode → white icons
            // When a key changes, the old effect disposes first and restores this value, then the
            // new effect reads it and sets it again.
            return@DisposableEffect onDispose {
                insetsController.isAppearanceLightStatusBars = originalValue
            }
        }
        // With no window there is nothing to restore.
        onDispose { }
    }
}

@Composable
fun BlackStatusBarIcons() {
    val context = LocalContext.current
    val activity = context as? Activity
    val window = activity?.window
    
    // Keyed on Unit, so the icons are set once on entering composition and restored only on
    // leaving it.
    DisposableEffect(Unit) {
        if (window != null) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            val originalValue = insetsController.isAppearanceLightStatusBars
            insetsController.isAppearanceLightStatusBars = true // Black icons
            return@DisposableEffect onDispose {
                insetsController.isAppearanceLightStatusBars = originalValue
            }
        }
        onDispose { }
    }
}

@Composable
fun WhiteStatusBarIcons() {
    val context = LocalContext.current
    val activity = context as? Activity
    val window = activity?.window
    
    DisposableEffect(Unit) {
        if (window != null) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            val originalValue = insetsController.isAppearanceLightStatusBars
            insetsController.isAppearanceLightStatusBars = false // White icons
            return@DisposableEffect onDispose {
                insetsController.isAppearanceLightStatusBars = originalValue
            }
        }
        onDispose { }
    }
}
