/*
 * Hosts the privacy settings screen under an ARouter path and passes it two local data sources
 * that Hilt injects into the activity; back simply finishes the activity.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/user/privacy_setting")
class PrivacySettingActivity : Hilt_PrivacySettingActivity() {

    /**
     * Hilt fills these during super.onCreate, so they must not be read before that call;
     * setContent below runs after it and can use them.
     */
    @Inject lateinit var appInfoDataSource: AppInfoDataSource
    @Inject lateinit var userLocalDataSource: UserLocalDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is transparent so the Compose content draws under it; the dark style
        // (light icons) is picked when ThemeManager reports dark mode.
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )

        setContent {
            DcyComposeProjectTheme {
                PrivacySettingScreen(
                    onBack = { finish() },
                    appInfoDataSource = appInfoDataSource,
                    userLocalDataSource = userLocalDataSource
                )
            }
        }
    }
}
