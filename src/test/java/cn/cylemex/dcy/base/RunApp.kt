package cn.cylemex.dcy.base

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.allowNetwork
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.news.ui.startedActivity
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The start command (not a test: `mvn test` runs only *Test classes):
 * `mvn -B test -Dtest=RunApp [-Droute=<route>]` with the stand-in server running on a free port.
 * Robolectric creates App and launches MainActivity, as the host does; a route that starts with
 * "/" is an ARouter route, whose activity is then started; any other route is a tab of the main
 * screen, shown behind the signature check (the main screen MainActivity composes once the check
 * has passed). Once no new request has reached the server and the screen's text has stayed the
 * same for two seconds (at most 30 s), it prints that text and saves target/run.png.
 */
@RunWith(AndroidJUnit4::class)
class RunApp {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serverUp() {
            server = startStandInServer()
        }

        @JvmStatic
        @AfterClass
        fun serverDown() = server.close()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val route = System.getProperty("route").orEmpty()
        val app = ApplicationProvider.getApplicationContext<App>()
        // 设备上网络可用
        allowNetwork(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity: " + if (main.isFinishing) "closed (${ShadowToast.getTextOfLatestToast()})" else "shown")
        val shown: Activity = when {
            route.isEmpty() -> main
            route.startsWith("/") -> {
                ARouter.getInstance().build(route).navigation()
                val intent = startedActivity()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                Robolectric.buildActivity(type, intent).setup().get()
            }
            else -> {
                val tab = App.appConfig.tabs.first { it.router == route }
                main.setContent {
                    DcyComposeProjectTheme(darkTheme = ThemeManager.darkThemeState.value) {
                        MyApp(rememberNavController(), App.appConfig)
                    }
                }
                compose.waitUntil(20_000) { compose.onAllNodesWithText(tab.title).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodesWithText("同意并接受").fetchSemanticsNodes().firstOrNull()?.let {
                    compose.onNodeWithText("同意并接受").performClick()
                }
                compose.onAllNodesWithContentDescription(tab.title).onLast().performClick()
                main
            }
        }
        // 等页面显示服务器送来的内容：逐帧推进（不等页面的无限动画结束），直到两秒内既无新的请求、
        // 屏幕上的文字也不再变化（最多 30 秒）
        compose.mainClock.autoAdvance = false
        var seen = -1 to ""
        var quietSince = System.currentTimeMillis()
        val deadline = quietSince + 30_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            val now = server.requestCount() to screenText()
            if (now != seen) {
                seen = now
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= 2_000) break
        }

        println("---- screen text ----")
        print(seen.second)
        val view = shown.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/run.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("---- saved target/run.png ----")
        }
    }

    private fun screenText(): String = buildString {
        fun add(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { appendLine(it.text) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { appendLine("[$it]") }
            node.children.forEach(::add)
        }
        runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false) }.getOrDefault(emptyList())
            .forEach(::add)
    }
}
