/*
 * Opens the search page through ARouter, draws edge to edge and renders SearchScreen inside the
 * app theme. Its back action finishes the Activity.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import cn.cylemex.news.ui.screen.SearchScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news/search_page")
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val darkTheme = ThemeManager.isDarkMode(this)
        // Status bar icons follow the app's theme rather than the system's: dark icons on a light
        // theme, light ones on a dark theme.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !darkTheme
        setContent {
            DcyComposeProjectTheme {
                SearchScreen(onBack = { finish() })
            }
        }
    }
}
