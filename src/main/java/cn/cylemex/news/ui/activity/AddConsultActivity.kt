/*
 * Hosts the consult submission form as a full-screen Compose activity reached through an ARouter
 * route. It draws edge to edge with transparent bars whose icon style follows ThemeManager's
 * dark-mode check, then wraps AddConsultScreen in the app theme. Back closes the activity, while a
 * successful submit only shows a short toast and leaves the screen open.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.news.ui.wanshan.AddConsultScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/news//add_consult")
@AndroidEntryPoint
class AddConsultActivity : Hilt_AddConsultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            DcyComposeProjectTheme {
                AddConsultScreen(
                    onBack = { finish() },
                    onSubmitSuccess = {
                        Toast.makeText(this@AddConsultActivity, "咨询信息已提交成功，请耐心等待！", Toast.LENGTH_SHORT).show()
                    }
                )
            }
        }
    }
}
