/*
 * Opens a live-room news screen. ARouter fills docId and the news item as a JSON string. onCreate
 * sets transparent edge-to-edge bars to match the theme, parses the JSON into a NewsInfoEntity
 * with Gson, and passes the id and the item's live attribute info to the Compose screen. Injection
 * must come first, or the field default is parsed instead of the route argument.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.screen.NewsLiveDetailScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

/**
 * 新闻直播间详情页面
 */
@AndroidEntryPoint
@Route(path = "/news/live/detail")
class NewsLiveDetailActivity : Hilt_NewsLiveDetailActivity() {
    @Autowired(name = "docId")
    @JvmField
    var docId: Long = 0

    /**
     * Holds the item as JSON text, not as an object; it changes only when the intent has a
     * non-null item string.
     */
    @Autowired(name = "item")
    @JvmField
    var itemJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)

        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(0)
            } else {
                SystemBarStyle.light(0, 0)
            }
        )

        // The result is treated as nullable, so liveAttributeInfo is read with a safe call below.
        val item = GsonUtils.fromJson<NewsInfoEntity>(
            itemJson,
            object : TypeToken<NewsInfoEntity>() {}.type
        )

        setContent {
            DcyComposeProjectTheme {
                NewsLiveDetailScreen(
                    newsId = docId,
                    liveAttributeInfo = item?.liveAttributeInfo,
                    onBackClick = { finish() }
                )
            }
        }
    }
}
