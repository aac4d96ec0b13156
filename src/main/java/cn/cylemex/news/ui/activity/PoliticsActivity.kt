package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.screen.ReportScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField

@AndroidEntryPoint
// "/news//report_list" belongs to ReportListActivity (its callers pass "type"); 问政 has its own path.
@Route(path = "/news//politics_list")
class PoliticsActivity : Hilt_PoliticsActivity() {
    /**
     * Defaults apply when a route omits a key. The injector overwrites only keys present in the
     * intent extras.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = "问政"

    @JvmField
    @Autowired(name = "showMyTab", required = false)
    var showMyTab: Boolean = false

    @JvmField
    @Autowired(name = "categoryData", required = false)
    var categoryData: String = ""

    @JvmField
    @Autowired(name = "publishButtonImageUrl", required = false)
    var publishButtonImageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields are filled after super.onCreate and before setContent, so the composition reads
        // the routed values instead of the defaults.
        ARouter.getInstance().inject(this)
        
        // The dark bar style is used when the app's theme is dark, else the light style. Both use
        // transparent scrims.
        enableEdgeToEdge(
            if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )

        setContent {
            DcyComposeProjectTheme {
                PoliticsPage(
                    title = title,
                    showMyTab = showMyTab,
                    categoryData = categoryData,
                    publishButtonImageUrl = publishButtonImageUrl,
                    onBack = { finish() }
                )
            }
        }
    }
}

@Composable
private fun PoliticsPage(
    title: String,
    showMyTab: Boolean,
    categoryData: String,
    publishButtonImageUrl: String,
    onBack: () -> Unit
) {
    // The top bar already holds the back action, so ReportScreen gets no onBack and hides its own
    // bar. It takes innerPadding so it sits below the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppBar(
                title = title,
                onBack = onBack
            )
        }
    ) { innerPadding ->
        ReportScreen(
            type = ReportType.Politics,
            title = title,
            category = categoryData,
            imageUrl = publishButtonImageUrl,
            showMyTab = showMyTab,
            modifier = Modifier.padding(innerPadding)
        )
    }
}
