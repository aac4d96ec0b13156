/*
 * Hosts the about-app screen. It sets a transparent edge-to-edge status bar chosen from the
 * current dark-mode state, then shows AboutAppScreen inside the app theme, with back closing the
 * activity.
 */
package cn.cylemex.user.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * 关于应用界面
 */
@AndroidEntryPoint
@Route(path = "/user/about_app")
class AboutAppActivity : Hilt_AboutAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用EdgeToEdge，状态栏样式跟随深色模式切换
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                // The dark style draws light icons. The light style, given transparent scrims for
                // both modes, draws dark icons, so the icons stay readable over the themed
                // background.
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )
        setContent {
            DcyComposeProjectTheme {
                // onBack only calls finish(), so back returns to whichever screen started this
                // route.
                AboutAppScreen(
                    onBack = { finish() }
                )
            }
        }
    }
}
