/*
 * Shows a routed web page by passing the url, title and thumb fields into WebPageScreen inside the
 * app theme, and the back callback finishes the activity.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.ui.screen.WebPageScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

@Route(path = "/news//web_page")
class WebPageActivity : ComponentActivity() {

    @Autowired(name = "url")
    @JvmField
    var url: String = ""

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "thumb")
    @JvmField
    var thumb: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContent so that WebPageScreen receives the extras. Any field
        // without a matching extra keeps its initializer.
        ARouter.getInstance().inject(this)
        // The status bar stays transparent in both modes, and ThemeManager's dark-mode check picks
        // the dark or light bar style.
        enableEdgeToEdge(
            statusBarStyle = when (ThemeManager.isDarkMode(this)) {
                true -> SystemBarStyle.dark(Color.TRANSPARENT)
                else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )
        setContent {
            DcyComposeProjectTheme {
                WebPageScreen(
                    url = url,
                    title = title,
                    thumb = thumb,
                    onBack = { finish() }
                )
            }
        }
    }

}
