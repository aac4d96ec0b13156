/*
 * Opens a news detail screen. ARouter fills docId and mediaType from the launching intent, and
 * Hilt supplies the local config source. onCreate then sets transparent edge-to-edge system bars
 * to match the theme and hands both values to the Compose detail screen. The stored style config
 * reaches every descendant through LocalNewsStyle rather than as a parameter.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.news.data.local.LocalNewsStyle
import cn.cylemex.news.data.local.NewsConfigLocalDataSource
import cn.cylemex.news.ui.model.MediaTypeEnum
import cn.cylemex.news.ui.screen.detail.DetailContentHomeScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/news//normal_detail")
class NewsDetailActivity : Hilt_NewsDetailActivity() {
    /**
     * Stays 0 when the intent has no docId extra, because the injector passes the current value as
     * the default.
     */
    @Autowired(name = "docId")
    @JvmField
    var docId: Long = 0

    /**
     * Keeps NORMAL unless the intent carries a MediaTypeEnum under mediaType.
     */
    @Autowired(name = "mediaType")
    @JvmField
    var mediaType: MediaTypeEnum = MediaTypeEnum.NORMAL

    @Inject
    lateinit var newsConfigLocalDataSource: NewsConfigLocalDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent reads docId and mediaType, or the screen sees only the
        // defaults.
        ARouter.getInstance().inject(this)

        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)){
                // Scrim 0 keeps the status bar transparent, and the dark style shows light icons.
                SystemBarStyle.dark(0)
            }else {
                SystemBarStyle.light(0, 0)
            }
        )

        // Falls back to a default NewsStyleConfig when none is stored, so LocalNewsStyle never
        // receives null.
        val config = newsConfigLocalDataSource.newsStyleConfig ?: NewsStyleConfig()

        setContent {
            DcyComposeProjectTheme {
                CompositionLocalProvider(LocalNewsStyle provides config) {
                    DetailContentHomeScreen(
                        docId = docId,
                        onBack = { finish() },
                        mediaType = mediaType
                    )
                }
            }
        }
    }
}
