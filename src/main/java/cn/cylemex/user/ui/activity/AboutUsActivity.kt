/*
 * Hosts the about-us screen. It applies the same dark-mode-based transparent status bar as the
 * about-app activity. It then renders AboutUsScreen in the app theme with a finishing back action,
 * the injected AppInfoDataSource and the result of AppConfigurationLoader.load().
 */
package cn.cylemex.user.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import cn.cylemex.core.config.AppConfigurationLoader
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 关于我们界面
 */
@AndroidEntryPoint
@Route(path = "/user/about_us")
class AboutUsActivity : Hilt_AboutUsActivity() {

    /**
     * Both lateinit fields are filled by Hilt during super.onCreate, so they must not be read
     * before that call.
     */
    @Inject
    lateinit var appInfoDataSource: AppInfoDataSource

    @Inject
    lateinit var configLoader: AppConfigurationLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用EdgeToEdge，状态栏样式跟随深色模式切换
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )
        setContent {
            DcyComposeProjectTheme {
                // load() runs inside the composition rather than once in onCreate, so it is called
                // again whenever this block recomposes.
                AboutUsScreen(
                    { finish() },
                    appInfoDataSource,
                    configLoader.load()
                )
            }
        }
    }
}
