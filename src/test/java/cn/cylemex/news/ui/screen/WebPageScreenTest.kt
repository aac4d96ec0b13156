package cn.cylemex.news.ui.screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.ui.PhotoBrowseActivity
import cn.cylemex.news.ui.activity.WebPageActivity
import cn.cylemex.news.ui.startedActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer
import unnamed.JsBridge

@RunWith(AndroidJUnit4::class)
class WebPageScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageShowsItsTitleAndItsBridgeOpensThePhotoBrowser() {
        val app = ApplicationProvider.getApplicationContext<App>()
        StubServer.start(0, null).use { server ->
            val url = server.baseUrl() + "page/doc/1006"
            ARouter.getInstance().build("/news//web_page").withString("url", url).withString("title", "一图读懂").navigation(app)
            val page = startedActivity()
            assertEquals(WebPageActivity::class.java.name, page.component!!.className)
            ActivityScenario.launch<Activity>(page).use { scenario ->
                compose.onNodeWithText("一图读懂").assertExists()
                scenario.onActivity { activity ->
                    val webView = webViews(activity.window.decorView).single()
                    assertEquals(url, shadowOf(webView).lastLoadedUrl)
                    // The page's script calls window.mobile.callAndroid(urls, current) on an image tap.
                    val images = arrayOf(server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png")
                    (shadowOf(webView).getJavascriptInterface("mobile") as JsBridge).callAndroid(images, images[1])
                }
                val photos = startedActivity()
                assertEquals(PhotoBrowseActivity::class.java.name, photos.component!!.className)
                assertEquals(server.baseUrl() + "img/b.png", photos.getStringExtra("current_url"))
            }
        }
    }
}
