/*
 * Hosts the security report screen as the ARouter destination "/user/security_report", with a
 * transparent edge-to-edge status bar styled from ThemeManager's dark-mode check; the screen's
 * back action finishes the activity.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/security_report")
class SecurityReportActivity : Hilt_SecurityReportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )

        setContent {
            DcyComposeProjectTheme {
                // The screen gets only a back callback, so no result is set and the caller sees
                // the default cancelled result.
                SecurityReportScreen(onBack = { finish() })
            }
        }
    }
}
