package cn.cylemex.dcy.base.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

@Route(path = "/main/photo_browse_page")
class PhotoBrowseActivity : ComponentActivity() {

    @JvmField
    @Autowired(name = "image_list_json")
    var imageListJson: String? = null

    @JvmField
    @Autowired(name = "current_url")
    var currentUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the fields below are read, since they are only filled from the intent
        // extras by this call.
        ARouter.getInstance().inject(this)

        // 沉浸式全屏设置
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, true)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // A blank string gives null without parsing, and any parse failure is logged and also
        // gives null, so a bad extra never stops the screen from opening.
        val parsedList: List<String>? = try {
            imageListJson?.takeIf { it.isNotBlank() }?.let {
                val arr = Gson().fromJson(imageListJson, Array<String>::class.java)
                arr.toList()
            }
        } catch (e: Exception) {
            LogUtils.w("PhotoBrowseActivity - parse imageListJson failed: $e")
            null
        }

        val displayList = parsedList.orEmpty()
        val jsonString = imageListJson
        val parsedSize = parsedList?.size
        val currentUrlValue = currentUrl
        LogUtils.d("PhotoBrowseActivity - received json: $jsonString, parsed size: $parsedSize, currentUrl: $currentUrlValue")

        // The parsed list wins; otherwise the single current URL is shown; otherwise the screen
        // gets an empty list.
        val safeList = when {
            displayList.isNotEmpty() -> ArrayList(displayList)
            !currentUrl.isNullOrBlank() -> arrayListOf(currentUrl!!)
            else -> arrayListOf()
        }

        // The current URL is trimmed before matching. Example: list ["a","b"] with current "b"
        // gives 1, and a URL not in the list starts at 0.
        val initIndex = if (!currentUrl.isNullOrBlank() && safeList.isNotEmpty()) {
            val idx = safeList.indexOf(currentUrl!!.trim())
            if (idx >= 0) idx else 0
        } else {
            0
        }

        LogUtils.d("PhotoBrowseActivity - displayList size: ${safeList.size}, displayIndex: $initIndex")

        setContent {
            PhotoBrowseScreen(
                imageUrls = safeList,
                title = title ?: "",
                initialIndex = initIndex
            )
        }

        // Runs after setContent, once the decor view has been laid out, to apply the dark status
        // and navigation bar icon setting a second time.
        window.decorView.post {
            val innerController = WindowInsetsControllerCompat(window, window.decorView)
            innerController.isAppearanceLightStatusBars = false
            innerController.isAppearanceLightNavigationBars = false
        }
    }
}
