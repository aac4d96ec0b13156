/*
 * Shows the publish screen as a Compose page reached through an ARouter route. onCreate fills the
 * four routed fields from the Intent first, then sets edge-to-edge bars to match the dark or light
 * theme. It then hands those fields to PublishScreen, whose trailing callback closes the activity.
 */
package cn.cylemex.news.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import cn.cylemex.news.ui.screen.PublishScreen
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField

@AndroidEntryPoint
@Route(path = "/news/publish_page")
class PublishActivity : Hilt_PublishActivity() {

    /**
     * Keeps the default "发布" when the Intent carries no "title".
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = "发布"

    /**
     * The default is 1, used whenever "pushType" is not passed.
     */
    @JvmField
    @Autowired(name = "pushType")
    var pushType: Int = 1

    /**
     * This stays null unless a non-empty serialized list is passed and a SerializationService can
     * parse it.
     */
    @JvmField
    @Autowired(name = "politicsId")
    var politicsId: ArrayList<String>? = null

    @JvmField
    @Autowired(name = "politicsTitle")
    var politicsTitle: String? = null

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set on the window before any content exists, so the layout
        // resizes when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onCreate(savedInstanceState)
        // Injection must come before setContent, which reads the fields. Otherwise the screen
        // would only ever see the defaults.
        ARouter.getInstance().inject(this)
        enableEdgeToEdge(
            if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(Color.TRANSPARENT) else SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )
        setContent {
            DcyComposeProjectTheme {
                PublishScreen(
                    title = title,
                    pushType = pushType,
                    politicsId = politicsId,
                    politicsTitle = politicsTitle
                ) {
                    // This is PublishScreen's trailing callback, and it ends the activity.
                    finish()
                }
            }
        }

    }
}
