/*
 * Shows the report form for one article. onCreate first lets ARouter copy the articleId extra into
 * the field, then sets transparent edge-to-edge bars styled for the current theme. It hands the id
 * to ArticleReportScreen and finishes on either back or a successful submit.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.ui.screen.ArticleReportScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news//article_report")
@AndroidEntryPoint
class ArticleReportActivity : Hilt_ArticleReportActivity() {

    /**
     * Plain field the injector writes directly; it stays 0 when the route was opened without an
     * articleId extra, and that 0 is what ArticleReportScreen receives.
     */
    @Autowired(name = "articleId")
    @JvmField
    var articleId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this) // Ensure articleId is injected
        
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            DcyComposeProjectTheme {
                ArticleReportScreen(
                    articleId = articleId,
                    onBack = { finish() },
                    onSubmitSuccess = { finish() }
                )
            }
        }
    }
}
