/*
 * Opens a page in WebPageActivity through its ARouter path and calls the mobile JavaScript
 * interface the activity registers, as a page script would. The test reads the interface object
 * from the shadow WebView. It then checks, in order, the signed-in user it reports, the
 * confirmation before a mini-program jump, the intent for a volunteer live page, and that
 * finishPage closes the activity. Each step runs against the state the earlier steps left.
 */
package cn.cylemex.news.ui.screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.dcy.base.App
import cn.cylemex.news.ui.activity.WebPageActivity
import cn.cylemex.news.ui.awaitFinish
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.news.ui.startedActivity
import cn.cylemex.news.utils.js.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubvolunteer.VolunteerPage

@RunWith(AndroidJUnit4::class)
class WebPageScreenTest {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandInServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Walks the view tree depth-first and collects every WebView, so single() below fails if the
     * page has none or more than one.
     */
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageScriptsReachTheAppThroughMobile() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val url = server.baseUrl() + "page/doc/1006"
        ARouter.getInstance().build("/news//web_page").withString("url", url).withString("title", "一图读懂").navigation(app)
        val page = startedActivity()
        assertEquals(WebPageActivity::class.java.name, page.component!!.className)
        ActivityScenario.launch<Activity>(page).use { scenario ->
            compose.onNodeWithText("一图读懂").assertExists()
            lateinit var mobile: JavascriptInterface
            scenario.onActivity { activity ->
                val webView = webViews(activity.window.decorView).single()
                // Robolectric's shadow records the last URL loaded, which must be the one passed
                // in the route.
                assertEquals(url, shadowOf(webView).lastLoadedUrl)
                // The object registered under the name mobile is what page scripts call; the test
                // calls it directly.
                mobile = shadowOf(webView).getJavascriptInterface("mobile") as JavascriptInterface
            }

            // The signed-in user, as the login stores it; none when signed out.
            assertEquals("", mobile.getMessageFromMobile())
            // Saved through the same local data source the interface reads, so the next call must
            // report this user.
            AppBaseModule.provideUserLocalDataSource(app).saveUserInfo(
                UserInfo(userId = 1, phone = "13800000001", nickname = "山城小李", auth = null, roles = null, unitDeptInfo = null)
            )
            val user = JSONObject(mobile.getMessageFromMobile())
            assertEquals("13800000001", user.getString("phone"))
            assertEquals("山城小李", user.getString("nickName"))
            assertEquals("1", user.getString("userId"))

            // The page asks before jumping out to the mini-program; the device has no WeChat.
            mobile.skipToWxProgram("贵州文旅", "gh_0001", "pages/index")
            // skipToWxProgram raises the same confirmation as a wx channel; confirming without
            // WeChat installed ends in the toast.
            compose.onNodeWithText("即将跳转到微信小程序，是否继续？").assertExists()
            compose.onNodeWithText("确定跳转").performClick()
            compose.waitForIdle()
            assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast())

            // voluntaryLive starts VolunteerPage; its three arguments come back as the
            // LivePullUrl, LivePhone and ProjectId extras.
            mobile.voluntaryLive("rtmp://live.example/volunteer/7", "13800000001", 7L)
            val live = startedActivity()
            assertEquals(VolunteerPage::class.java.name, live.component!!.className)
            assertEquals("rtmp://live.example/volunteer/7", live.getStringExtra("LivePullUrl"))
            assertEquals("13800000001", live.getStringExtra("LivePhone"))
            assertEquals(7L, live.getLongExtra("ProjectId", 0))

            mobile.finishPage()
            // finishPage must close the activity; otherwise awaitFinish fails with "timed out"
            // after 10 seconds.
            awaitFinish(scenario)
        }
    }
}
