/*
 * Shows a news child-channel page as its own screen, reached through an ARouter route. The
 * activity receives three intent extras: a channel id, a title and a title-visibility flag.
 * ARouter fills the fields from these extras, the activity sets edge-to-edge drawing to match the
 * theme, and the values are passed to a Compose page. That page wraps ChildChannelContainerScreen
 * in a Scaffold whose top bar appears only when the flag is set and whose back action finishes the
 * activity.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.ui.screen.ChildChannelContainerScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/news//child_channel_container")
class ChildChannelContainerActivity : Hilt_ChildChannelContainerActivity() {

    /**
     * These initial values stay when an extra is absent, so the page gets pid 0, an empty title
     * and a visible title bar.
     */
    @JvmField
    @Autowired(name = "pid")
    var pid: Long = 0L

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    @JvmField
    @Autowired(name = "show_title", required = false)
    var showTitle: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContent, which reads these fields. Injecting later would render
        // the defaults instead of the routed values.
        ARouter.getInstance().inject(this)

        // Follows the app's theme, as the content does. Both styles keep the status bar transparent
        // so content draws behind it.
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT
                )
            }
        )

        setContent {
            DcyComposeProjectTheme {
                // The fields are plain vars read when the content is first composed, so changing
                // them afterwards does not update the page.
                ChildChannelContainerPage(
                    pid = pid,
                    title = title,
                    showTitle = showTitle,
                    onBack = { finish() }
                )
            }
        }
    }
}

@Composable
private fun ChildChannelContainerPage(
    pid: Long,
    title: String,
    showTitle: Boolean,
    onBack: () -> Unit
) {
    // innerPadding keeps the screen content clear of the top bar when it is shown.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (showTitle) {
                CommonTopAppBar(
                    title = title,
                    onBack = onBack
                )
            }
        },
        content = { innerPadding ->
            ChildChannelContainerScreen(
                pid = pid,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}
