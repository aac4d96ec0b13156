/*
 * Runs the news detail screens inside the full App against a StubServer. Each screen is opened by
 * its ARouter path, and the activity that ARouter starts is then launched. NewsDetailRig owns the
 * server's class-level lifecycle, the Compose rule, logout before each test and login on demand.
 * It also provides a wait loop that idles the main looper and Compose until a condition holds or
 * 10 s pass. The two test classes extend it, drive the UI by text and content description, and
 * read toasts, views and the server's records for results.
 */
package cn.cylemex.news.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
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
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The app against the stand-in server, and opening a screen by its route as the app does. */
abstract class NewsDetailRig {
    companion object {
        /**
         * JUnit runs these class-level hooks for each subclass, so every test class starts and
         * closes its own server through this field.
         */
        lateinit var server: StubServer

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

    protected val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun online() {
        allowNetwork(app)
        // Every test starts logged out. Tests that need an account call login first.
        AccountManager.logout()
    }

    protected fun login() {
        // Both the token and the logged-in flag are set, so screens see a signed-in user.
        TokenRepository(app).token = server.tokenFor("13800000001")
        AccountManager.setLoggedIn(true)
    }

    /** Runs the main looper too, where ARouter's start and the view models' coroutines resume. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // After 10 s, check throws IllegalStateException with the message "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    protected fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Navigates as the app does and launches the activity that ARouter starts. */
    protected fun open(path: String, extras: Postcard.() -> Unit): ActivityScenario<Activity> {
        // Under Robolectric, a start from the application context is only recorded.
        // ActivityScenario then launches the recorded intent.
        ARouter.getInstance().build(path).apply(extras).navigation(app)
        return ActivityScenario.launch(startedActivity())
    }

    protected fun openArticle(docId: Long, type: MediaTypeEnum = MediaTypeEnum.NORMAL) = open("/news//normal_detail") {
        withLong("docId", docId).withSerializable("mediaType", type)
    }

    /**
     * Returns the view and all its descendants in depth-first pre-order.
     */
    protected fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}

/** The news detail area's jobs, each opened by its route in the app against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class NewsDetailJobsTest : NewsDetailRig() {
    @Test
    fun articleShowsTitleAndBody() {
        openArticle(1001).use { scenario ->
            waitForText("数博会在贵阳开幕")
            var html = ""
            waitFor {
                // The article body is read from the WebView shadow's last loadDataWithBaseURL
                // call. It stays empty until the page has loaded, so waitFor keeps retrying.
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
            // Success is judged by the toast. The comment is then checked by reopening the
            // article.
            waitFor { ShadowToast.getTextOfLatestToast() == "评论成功，请耐心等待审核！" }
        }
        openArticle(1001).use { waitForText("开幕式很精彩") }
    }

    @Test
    fun likeIsCounted() {
        login()
        openArticle(1001).use {
            // The comments' likes come first; the article's bottom bar is drawn last.
            waitForText("期待今年的新技术")
            // This is a lambda so that each call queries the nodes again instead of holding a
            // stale one.
            val barLike = { compose.onAllNodes(hasContentDescription("Like")).onLast() }
            barLike().performClick()
            // runCatching turns a failed assertion into false, so waitFor retries until the count
            // reads 1.
            waitFor { runCatching { barLike().assert(hasText("1")) }.isSuccess }
        }
    }

    @Test
    fun liveNewsShowsItsTitleAndLiveState() {
        open("/news/live/detail") { withLong("docId", 1051) }.use {
            waitForText("直播预告｜数博会高峰对话")
            waitForText("直播未开始")
        }
        // On air: the live player plays the item's stream, HLS first (the server's RTMP address is empty).
        open("/news/live/detail") { withLong("docId", 1007) }.use { scenario ->
            waitForText("直播｜2024 贵阳马拉松")
            waitFor {
                var urls = emptyList<String?>()
                // Collects the current media URI of every PlayerView on screen.
                scenario.onActivity { a -> urls = allViews(a.window.decorView).filterIsInstance<PlayerView>().map { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() } }
                urls.any { it == server.baseUrl() + "media/live1.m3u8" }
            }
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
    fun articleReportWithoutReasonIsRefused() {
        login()
        open("/news//article_report") { withLong("articleId", 1001) }.use { scenario ->
            waitForText("色情低俗")
            compose.onNodeWithText("提交").performScrollTo().performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "请选择举报理由" }
            // A refused report leaves the page open.
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }
}

/** Its own class: the share sheet navigates with the context ARouter took from the first App of the JVM. */
@RunWith(AndroidJUnit4::class)
class ArticleReportFromShareSheetTest : NewsDetailRig() {
    @Test
    fun articleReportIsSentAndAcknowledged() {
        login()
        // The share sheet's 举报 starts the report page of the article.
        val report = openArticle(1001).use {
            waitForText("数博会在贵阳开幕")
            compose.onNode(hasContentDescription("顶部分享")).performClick()
            compose.onNodeWithText("举报").performClick()
            // The report page's start intent becomes the value of the use block. The activity is
            // launched from it after the article closes.
            startedActivity()
        }
        assertEquals(1001L, report.getLongExtra("articleId", 0))
        ActivityScenario.launch<Activity>(report).use { scenario ->
            waitForText("色情低俗")
            compose.onNodeWithText("色情低俗").performClick()
            // A proof image picked from the gallery goes with the report.
            val image = File(app.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            compose.onNodeWithText("添加图片").performScrollTo().performClick()
            scenario.onActivity {
                // The picker that "添加图片" started is answered directly with RESULT_OK and the
                // file's URI.
                val picker = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
            }
            compose.onNodeWithText("提交").performScrollTo().performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "举报已提交，请耐心等待处理结果！" }
            // A successful submit finishes the report page.
            scenario.onActivity { assertTrue(it.isFinishing) }
            // The server must have recorded a numeric image id for the latest report.
            assertTrue(server.articleReportImageIds().last().matches(Regex("\\d+")))
        }
    }
}
