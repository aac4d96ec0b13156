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
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * The start command (not a test: `mvn test` runs only *Test classes):
 * `mvn -B test -Dtest=RunApp [-Droute=<route>]` with the stand-in server running on a free port.
 * Robolectric creates App and launches MainActivity, as the host does; a route that starts with
 * "/" is an ARouter route, whose activity is then started; any other route is a tab of the main
 * screen, shown behind the signature check (the main screen MainActivity composes once the check
 * has passed). It prints the screen's text and saves target/run.png.
 */
@RunWith(AndroidJUnit4::class)
class RunApp {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serverUp() {
            AndroidKeyStoreStandIn.install()
            server = StubServer.start(0, null)
            System.setProperty("cylemex.baseUrl", server.baseUrl())
            System.setProperty("cylemex.statsUrl", server.statsUrl())
            System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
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
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity: " + if (main.isFinishing) "closed (${ShadowToast.getTextOfLatestToast()})" else "shown")
        val shown: Activity = when {
            route.isEmpty() -> main
            route.startsWith("/") -> {
                ARouter.getInstance().build(route).navigation()
                var intent = shadowOf(app).nextStartedActivity
                val deadline = System.currentTimeMillis() + 10_000
                while (intent == null && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                    intent = shadowOf(app).nextStartedActivity
                }
                checkNotNull(intent) { "no activity for $route" }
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
        // 不等待页面的无限动画结束：逐帧推进
        compose.mainClock.autoAdvance = false
        repeat(60) { Thread.sleep(50); compose.mainClock.advanceTimeBy(100) }

        println("---- screen text ----")
        runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false) }.getOrDefault(emptyList())
            .forEach { printTexts(it) }
        val view = shown.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/run.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("---- saved target/run.png ----")
        }
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }
}
