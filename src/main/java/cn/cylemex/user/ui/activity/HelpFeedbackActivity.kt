/*
 * Shows the help and feedback screen at route "/user/help_feedback" and draws it edge to edge.
 * Transparent system bars are chosen to match dark mode, and back closes the activity.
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

/**
 * 帮助反馈
 */
@AndroidEntryPoint
@Route(path = "/user/help_feedback")
class HelpFeedbackActivity : Hilt_HelpFeedbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 启用 Edge-to-Edge
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                // Dark mode gives light status bar icons over a transparent bar.
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                // Light mode gives dark icons, with both scrim colours transparent.
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )
        
        setContent {
            DcyComposeProjectTheme{
                HelpFeedbackScreen(
                    onBack = { finish() }
                )
            }
        }
    }
}
