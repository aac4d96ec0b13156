/*
 * Shows the news list for a single channel passed in through ARouter. onCreate injects the channel
 * extra and quits before building any UI when none arrived. Otherwise it sets transparent
 * edge-to-edge bars and renders ChannelListPage, a Scaffold whose top bar carries the channel name
 * and back action and whose body is NewsListScreen for that channel.
 */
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
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.screen.NewsListScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news//channel_list")
@AndroidEntryPoint
class ChannelListActivity : Hilt_ChannelListActivity() {

    /**
     * Left null when the launching intent carries no channel extra; onCreate treats that as an
     * unusable launch.
     */
    @Autowired(name = "channel")
    @JvmField
    var channel: NewsChannelEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this) // Ensure channel is injected
        
        // Capturing a non-null local lets the Compose lambda use the channel without re-reading
        // the mutable field. finish() alone does not end onCreate, so the return is what skips the
        // theme and UI setup.
        val currentChannel = channel ?: run {
            finish()
            return
        }

        // The bars follow the app's theme: a chosen dark or light theme, else the system's night flag.
        val isDarkMode = ThemeManager.isDarkMode(this)
        enableEdgeToEdge(
            statusBarStyle = if (isDarkMode) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            DcyComposeProjectTheme {
                ChannelListPage(
                    channel = currentChannel,
                    onBack = { finish() }
                )
            }
        }
    }
}

 // 频道列表
 @Composable
private fun ChannelListPage(
    channel: NewsChannelEntity,
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppBar(
                title = channel.name,
                onBack = onBack
            )
        },
        content = { innerPadding ->
            NewsListScreen(
                channel = channel,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}
