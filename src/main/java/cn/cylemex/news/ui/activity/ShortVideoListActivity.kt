/*
 * Short video list screen reached at route "/news//short_video_list". onCreate fills the two
 * @Autowired fields from the intent through ARouter injection, parses the "first" JSON into a
 * NewsInfoEntity, and passes the channel id and that item to ShortVideoListScreen. Injection must
 * run after super.onCreate and before the parse; otherwise firstItemString would still be null and
 * the first item would be lost.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.screen.shortvideo.ShortVideoListScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

/**
 * 短视频列表页面
 */
@AndroidEntryPoint
@Route(path = "/news//short_video_list")
class ShortVideoListActivity : Hilt_ShortVideoListActivity() {

    @Autowired(name = "first")
    @JvmField
    var firstItemString: String? = null

    /**
     * Stays 0 when the launcher supplies no "channelId" extra.
     */
    @Autowired(name = "channelId")
    @JvmField
    var mChannelId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // Parse firstItem
        val newsItem = if (!firstItemString.isNullOrEmpty()) {
            GsonUtils.fromJson(firstItemString, NewsInfoEntity::class.java)
        } else null

        LogUtils.d("Oncreate", "onCreate: $newsItem")

        lifecycleScope.launch {
            // The block runs each time the activity reaches STARTED, so edge-to-edge styling is
            // applied again whenever the user returns from another screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Transparent status bar, black navigation bar scrim
                Trace.beginSection("niaEdgeToEdge")
                try {
                    enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
                        navigationBarStyle = SystemBarStyle.light(Color.BLACK, Color.BLACK),
                    )
                } finally {
                    Trace.endSection()
                }
            }
        }

        setContent {
            DcyComposeProjectTheme {
                // The back action only finishes this activity.
                ShortVideoListScreen(
                    channelId = mChannelId,
                    firstItem = newsItem,
                    onBack = { finish() },
                )
            }
        }
    }
}
