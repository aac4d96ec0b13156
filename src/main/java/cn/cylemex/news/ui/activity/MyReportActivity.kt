/*
 * Opens a report list page reached through an ARouter route. onCreate fills the type and title
 * fields from the intent, turns the number into a ReportType, and hands both to MyReportListPage
 * inside the app theme, with finish() as the back action. The fields are read only once, right
 * after injection.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color as AndroidColor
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
import kotlin.jvm.JvmField

@AndroidEntryPoint
@Route(path = "/news//my_report_list")
class MyReportActivity : Hilt_MyReportActivity() {
    @Autowired(name = "type")
    @JvmField
    var type = 1

    @Autowired(name = "title")
    @JvmField
    var title = "爆料"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the mapping below, or type and title would always keep their
        // defaults of 1 and the built-in title.
        ARouter.getInstance().inject(this)
        enableEdgeToEdge(
            statusBarStyle = when (ThemeManager.isDarkMode(this)) {
                // The app's theme picks the style, as it does the content's colours.
                true -> SystemBarStyle.dark(AndroidColor.TRANSPARENT)
                else -> SystemBarStyle.light(AndroidColor.TRANSPARENT, AndroidColor.TRANSPARENT)
            }
        )
        // Only 2, 3 and 4 get their own type. Any other number, such as 0, 1 or 5, falls back to
        // Fact.
        val reportType = when (type) {
            2 -> ReportType.Help
            3 -> ReportType.Politics
            4 -> ReportType.FollowUp
            else -> ReportType.Fact
        }
        setContent {
            DcyComposeProjectTheme {
                MyReportListPage(title, reportType) { finish() }
            }
        }
    }
}
