/*
 * Shows a report list page opened through ARouter. onCreate fills the route parameters from intent
 * extras, picks a status bar style from the app theme, turns the numeric type into a ReportType
 * and passes all of it to ReportListPage inside the app theme. The page's back action finishes the
 * Activity.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news//report_list")
@AndroidEntryPoint
class ReportListActivity : Hilt_ReportListActivity() {

    @Autowired(name = "type")
    @JvmField
    var type: Int = 1

    @Autowired(name = "title")
    @JvmField
    var title: String = "爆料"

    @Autowired(required = false, name = "showMyTab")
    @JvmField
    var showMyTab: Boolean = false

    @Autowired(required = false, name = "categoryData")
    @JvmField
    var categoryData: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before type and the other fields are read below, or they keep their defaults.
        ARouter.getInstance().inject(this)

        // Status bar icons follow the app's theme
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                // Dark theme gets light status bar icons over a transparent bar.
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )

        // Unknown codes fall back to Fact: type 3 gives Politics, while 1, 0 or 9 all give Fact.
        val reportType = when (type) {
            2 -> ReportType.Help
            3 -> ReportType.Politics
            4 -> ReportType.FollowUp
            else -> ReportType.Fact
        }

        setContent {
            DcyComposeProjectTheme {
                ReportListPage(
                    title = title,
                    reportType = reportType,
                    showMyTab = showMyTab,
                    categoryData = categoryData,
                    onBack = { finish() },
                )
            }
        }
    }
}
