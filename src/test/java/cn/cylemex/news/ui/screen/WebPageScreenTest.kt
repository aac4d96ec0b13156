package cn.cylemex.news.ui.screen

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.ui.PhotoBrowseActivity
import cn.cylemex.theme.DcyComposeProjectTheme
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import unnamed.JsBridge

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WebPageScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageShowsItsTitleAndItsBridgeOpensThePhotoBrowser() {
        val app = compose.activity.application
        ARouter.init(app)
        StubServer.start(0, null).use { server ->
            val url = server.baseUrl() + "page/doc/1006"
            compose.setContent {
                DcyComposeProjectTheme { WebPageScreen(url = url, title = "一图读懂", onBack = {}) }
            }
            compose.onNodeWithText("一图读懂").assertExists()
            val webView = webViews(compose.activity.window.decorView).single()
            assertEquals(url, shadowOf(webView).lastLoadedUrl)

            // The page's script calls window.mobile.callAndroid(urls, current) on an image tap.
            val images = arrayOf(server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png")
            (shadowOf(webView).getJavascriptInterface("mobile") as JsBridge).callAndroid(images, images[1])
            var started = shadowOf(app).nextStartedActivity
            val deadline = System.currentTimeMillis() + 10_000
            while (started == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedActivity
            }
            assertEquals(PhotoBrowseActivity::class.java.name, started!!.component!!.className)
            assertEquals(images[1], started.getStringExtra("current_url"))
        }
    }
}
