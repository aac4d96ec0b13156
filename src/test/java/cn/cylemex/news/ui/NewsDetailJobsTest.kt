package cn.cylemex.news.ui

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.dcy.base.App
import cn.cylemex.news.ui.model.MediaTypeEnum
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/** The news detail area's jobs, each opened by its route in the app against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class NewsDetailJobsTest {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            AndroidKeyStoreStandIn.install()
            server = StubServer.start(0, null)
            System.setProperty("cylemex.baseUrl", server.baseUrl())
            System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        AccountManager.logout()
    }

    private fun login() {
        TokenRepository(app).token = server.tokenFor("13800000001")
        AccountManager.setLoggedIn(true)
    }

    /** Runs the main looper too, where ARouter's start and the view models' coroutines resume. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Navigates as the app does and launches the activity that ARouter starts. */
    private fun open(path: String, extras: Postcard.() -> Unit): ActivityScenario<Activity> {
        ARouter.getInstance().build(path).apply(extras).navigation(app)
        var started = shadowOf(app).nextStartedActivity
        waitFor { started != null || shadowOf(app).nextStartedActivity.also { started = it } != null }
        return ActivityScenario.launch(started)
    }

    private fun openArticle(docId: Long, type: MediaTypeEnum = MediaTypeEnum.NORMAL) = open("/news//normal_detail") {
        withLong("docId", docId).withSerializable("mediaType", type)
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun articleShowsTitleAndBody() {
        openArticle(1001).use { scenario ->
            waitForText("数博会在贵阳开幕")
            var html = ""
            waitFor {
                scenario.onActivity { a -> html = allViews(a.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } ?: "" }
                html.isNotEmpty()
            }
            assertTrue(html, html.contains("数智未来"))
        }
    }

    @Test
    fun videoArticleShowsItsPlayer() {
        openArticle(1004, MediaTypeEnum.VIDEO).use { scenario ->
            waitForText("航拍平塘")
            scenario.onActivity { assertTrue(allViews(it.window.decorView).any { v -> v is PlayerView }) }
        }
    }

    @Test
    fun postedCommentShowsInTheListWhenTheArticleOpensAgain() {
        login()
        openArticle(1001).use {
            waitForText("期待今年的新技术")
            compose.onNodeWithText("写评论").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("开幕式很精彩")
            compose.onNodeWithText("发表").performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "评论成功，请耐心等待审核！" }
        }
        openArticle(1001).use { waitForText("开幕式很精彩") }
    }

    @Test
    fun likeIsCounted() {
        login()
        openArticle(1001).use {
            waitForText("数博会在贵阳开幕")
            compose.onNode(hasContentDescription("Like")).performClick()
            waitFor { compose.onAllNodes(hasContentDescription("Like") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun liveNewsShowsItsTitleAndLiveState() {
        open("/news/live/detail") { withLong("docId", 1051) }.use {
            waitForText("直播预告｜数博会高峰对话")
            waitForText("直播未开始")
        }
    }

    @Test
    fun topicShowsItsTabsAndNews() {
        open("/news//topic_detail") { withLong("id", 9001).withString("title", "2024 数博会专题") }.use {
            waitForText("现场图集")
            waitForText("直播预告｜数博会高峰对话")
        }
    }

    @Test
    fun articleReportIsSentAndAcknowledged() {
        login()
        open("/news//article_report") { withLong("articleId", 1001) }.use { scenario ->
            waitForText("色情低俗")
            compose.onNodeWithText("色情低俗").performClick()
            compose.onNodeWithText("提交").performScrollTo().performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "举报已提交，请耐心等待处理结果！" }
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun articleReportWithoutReasonIsRefused() {
        login()
        open("/news//article_report") { withLong("articleId", 1001) }.use { scenario ->
            waitForText("色情低俗")
            compose.onNodeWithText("提交").performScrollTo().performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "请选择举报理由" }
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }
}
