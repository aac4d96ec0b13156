/*
 * Topic detail screen at route "/news//topic_detail", built with Compose. onCreate injects the
 * "id" and "title" extras and picks a status bar style from the app's dark-mode setting. It then
 * renders TopicDetailPage, which places a CommonTopAppBar above TopicPage inside a Scaffold.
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
import cn.cylemex.news.ui.screen.topic.TopicPage
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField

/**
 * 话题详情页面
 * 采用Compose实现
 */
@AndroidEntryPoint
@Route(path = "/news//topic_detail")
class TopicActivity : Hilt_TopicActivity() {

    @Autowired(name = "id")
    @JvmField
    var topicId: Long = 0

    /**
     * Non-null; it keeps its initial value when the extra is missing or holds null.
     */
    @Autowired(name = "title")
    @JvmField
    var topicTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // The status bar is transparent in both modes. Dark mode uses the dark style, which gives
        // light icons; any other case uses the light style, which gives dark icons. This keeps the
        // icons readable against the content.
        enableEdgeToEdge(
            statusBarStyle = when (ThemeManager.isDarkMode(this)) {
                // The app's theme picks the style, as it does the content's colours.
                true -> SystemBarStyle.dark(Color.TRANSPARENT)
                else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            })
        setContent {
            DcyComposeProjectTheme {
                // The injected values are read once, when content is first set, so later changes
                // to the fields do not reach the page.
                TopicDetailPage(
                    topicId = topicId,
                    title = topicTitle,
                    onBack = { finish() },
                )
            }
        }
    }
}

/**
 * 专题详情页面
 * 顶部标题栏加专题内容
 */
@Composable
fun TopicDetailPage(
    topicId: Long,
    title: String,
    onBack: () -> Unit
) {
    // The Scaffold's paddingValues include the top bar's height, so applying them keeps TopicPage
    // from drawing under the title bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppBar(
                title = title,
                onBack = onBack
            )
        }
    ) { paddingValues ->
        TopicPage(topicId = topicId, modifier = Modifier.padding(paddingValues))
    }
}
