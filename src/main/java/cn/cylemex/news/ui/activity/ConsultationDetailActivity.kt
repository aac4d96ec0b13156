/*
 * Opens the consultation detail screen for the id handed in by the router. onCreate first lets
 * ARouter write consultId from the intent. It then sets transparent system bars styled for the
 * current theme. Finally it composes ConsultDetailScreen inside the app theme, passing that id and
 * a back action.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.ui.wanshan.ConsultDetailScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/news//consult_detail")
class ConsultationDetailActivity : Hilt_ConsultationDetailActivity() {

    @Autowired(name = "consultId")
    @JvmField
    var consultId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills consultId from the intent extras; when the caller passes no "consultId" extra, the
        // screen receives 0L.
        ARouter.getInstance().inject(this)

        val isDark = ThemeManager.isDarkMode(this)
        enableEdgeToEdge(
            statusBarStyle = if (isDark) SystemBarStyle.dark(android.graphics.Color.TRANSPARENT) 
                             else SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )

        setContent {
            DcyComposeProjectTheme {
                // Back from the screen finishes this activity.
                ConsultDetailScreen(
                    consultId = consultId,
                    onBack = { finish() }
                )
            }
        }
    }
}
