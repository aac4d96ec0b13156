package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import cn.cylemex.theme.DcyComposeProjectTheme
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/mine/read_history")
class MineListActivity : Hilt_MineListActivity() {

    @Autowired(name = "list_type")
    @JvmField
    var listType: String = ""

    @Autowired(name = "title")
    @JvmField
    var pageTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only MODE_NIGHT_YES selects the dark style; follow-system and other night modes get the
        // light one.
        enableEdgeToEdge(
            statusBarStyle = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
                             else SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )
        // Injection must stay before the title is derived and setContent runs, or both would see
        // the empty defaults.
        ARouter.getInstance().inject(this)

        // A missing or empty "title" extra falls back to a name chosen by listType. For example,
        // "publish" gives "我的发布" and an unknown type gives "列表".
        val title = pageTitle.ifEmpty { getDefaultTitle(listType) }

        setContent {
            DcyComposeProjectTheme {
                MineListScreen(
                    title = title,
                    listType = listType,
                    onBack = { finish() }
                )
            }
        }
    }

    /**
     * Maps a list_type key to its fallback page title.
     */
    private fun getDefaultTitle(listType: String): String {
        return when (listType) {
            "read_history" -> "阅读历史"
            "publish" -> "我的发布"
            "follows" -> "我的关注"
            "messages" -> "我的消息"
            "comments" -> "我的评论"
            "likes" -> "我的点赞"
            "reports" -> "投诉举报"
            "local_city" -> "同城"
            else -> "列表"
        }
    }
}
