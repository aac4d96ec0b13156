/*
 * Activity reachable through ARouter at /news/mine_consult; it draws edge to edge and shows the
 * consult list in Compose.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.ui.wanshan.MineConsultListScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news/mine_consult")
@AndroidEntryPoint
class MyConsultActivity : Hilt_MyConsultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so that Hilt injects before any content is set.
        super.onCreate(savedInstanceState)
        // 状态栏透明，图标深浅跟随 ThemeManager 的深色模式
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // The list is wrapped in the app theme, and its back action finishes the activity.
        setContent {
            DcyComposeProjectTheme {
                MineConsultListScreen(onBack = { finish() })
            }
        }
    }
}
