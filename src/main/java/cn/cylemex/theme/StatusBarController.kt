/*
 * Sets the status-bar icon color from Compose by writing isAppearanceLightStatusBars on the host
 * Activity's window through WindowInsetsControllerCompat. ApplyStatusBarStyle picks an icon
 * composable by style name, then composes its content. SetStatusBarLight applies its flag when the
 * window or flag changes, and ForceStatusBarLight also reapplies it on each ON_RESUME.
 */
package cn.cylemex.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * 按样式设置状态栏图标后显示内容：
 * "white" 白色图标，"black" 黑色图标，"auto" 跟随主题，其它（如 "scroll_dynamic"）由页面自行控制。
 */
@Composable
fun ApplyStatusBarStyle(style: String, content: @Composable () -> Unit) {
    // Unmatched style names call nothing and leave the bar as it is; content is composed in every
    // case.
    when (style) {
        "white" -> WhiteStatusBarIcons()
        "black" -> BlackStatusBarIcons()
        "auto" -> AutoStatusBarIcons()
    }
    content()
}

/**
 * 随参数切换状态栏：light 为 true 时浅色状态栏（黑色图标），否则白色图标
 */
@Composable
fun SetStatusBarLight(light: Boolean) {
    // Null when the context is not an Activity, and then no style is set.
    val window = (LocalContext.current as? Activity)?.window
    DisposableEffect(window, light) {
        if (window != null) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
        }
        onDispose { }
    }
}

/**
 * 强制状态栏样式：立即应用，并在每次 ON_RESUME 后重新应用（覆盖 Activity 恢复时的默认样式）
 */
@Composable
fun ForceStatusBarLight(light: Boolean) {
    val window = (LocalContext.current as? Activity)?.window
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(window, lifecycleOwner, light) {
        val apply = {
            if (window != null) {
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
            }
        }
        apply()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) apply()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs on leaving composition and before the effect restarts with a new window, owner or
        // flag, so one observer is registered at a time.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
