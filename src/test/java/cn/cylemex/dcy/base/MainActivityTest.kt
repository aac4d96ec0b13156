/*
 * Builds MainActivity under Robolectric with the network reported available, and one StubServer
 * serves the whole class. One test shows that under this package's signature the activity finishes
 * at once and shows nothing. The other tests set their own Compose content on that activity to
 * check three flows: splash to main, each configured tab reaching its route with server content,
 * and an unknown tab route getting its fallback screen. settleUntil advances the paused clock by
 * hand because the screens keep animating.
 */
package cn.cylemex.dcy.base

import android.net.ConnectivityManager
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.ui.main.MainNavGraph
import cn.cylemex.dcy.base.ui.main.MainScreen
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.theme.DcyComposeProjectTheme
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * MainActivity closes on Robolectric's signature; the other tests compose, in MainActivity, what it
 * shows once the check has passed, against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    companion object {
        /**
         * Set in serverUp and closed in serverDown, so every test in the class shares one server.
         */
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

    private fun mainActivity(): MainActivity {
        // 设备上网络可用
        val cm = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)!!
        // Only callbacks already registered are told the network is available, which is why this
        // runs before the activity is built.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // setup() takes the activity through create, start and resume, so the signature check has
        // run before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Uses at least count rather than exactly count, so further matches elsewhere on screen do not
     * fail the check.
     */
    private fun shows(text: String, count: Int = 1) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size >= count

    /** Frames and the server's answers, without waiting for the screens' endless animations. */
    private fun settleUntil(condition: () -> Boolean) {
        // A wall-clock deadline of 15 seconds. When it passes, check throws IllegalStateException
        // with "timed out".
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The sleep lets server answers arrive on other threads, and each step then moves the
            // paused clock by 100 ms of frames. waitForIdle would not return while endless
            // animations run.
            Thread.sleep(20)
            compose.mainClock.advanceTimeBy(100)
        }
    }

    @Test
    fun closesOnMismatchedSignature() {
        val main = mainActivity()
        assertTrue(main.isFinishing)
        // The content view has no children: the activity finished before setting any content.
        assertEquals(0, main.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }

    @Test
    fun splashGoesToMainScreen() {
        lateinit var nav: NavHostController
        // nav is captured inside the composition so the test can read the current route from
        // outside.
        mainActivity().setContent { nav = rememberNavController(); DcyComposeProjectTheme { MyApp(nav, App.appConfig) } }
        compose.waitForIdle()
        // Right after the first idle pass the start destination is still splash.
        assertEquals("splash", nav.currentDestination?.route)
        // 首次启动：主页弹出隐私政策，底部为 config.json 的各个 Tab
        compose.waitUntil(20_000) { shows("同意并接受") }
        assertEquals("main", nav.currentDestination?.route)
        // Each tab title is also the assertion message, so a failure names the missing tab.
        App.appConfig.tabs.forEach { assertTrue(it.title, shows(it.title)) }
    }

    @Test
    fun eachConfiguredTabOpensItsScreen() {
        lateinit var tabs: NavHostController
        // MyApp 的 "main" 页面
        mainActivity().setContent { tabs = rememberNavController(); DcyComposeProjectTheme { MainScreen(hiltViewModel(), tabs) } }
        compose.waitUntil(20_000) { shows("同意并接受") }
        compose.onNodeWithText("同意并接受").performClick()
        // From here, frames move only when settleUntil advances the clock, so endless animations
        // cannot block the test.
        compose.mainClock.autoAdvance = false
        // 各页面从服务端取得的内容（"旅游"：资讯页按 tags 取到的频道，另有底部 Tab 同名）
        val content = mapOf(
            "home" to ("请搜索关键词" to 1), "video" to ("视频" to 2), "info" to ("旅游" to 2), "caishi" to ("彩视" to 2),
            "wanshan_consultation" to ("我要咨询" to 1), "message" to ("系统通知" to 1), "profile" to ("登录/注册" to 1),
        )
        // Each entry pairs a text with the minimum number of nodes showing it. For example, "info"
        // needs 2 "旅游" nodes: its channel and the bottom tab of the same name. Tabs absent from
        // the map are checked for their route only.
        App.appConfig.tabs.forEach { tab ->
            compose.onAllNodesWithContentDescription(tab.title).onLast().performClick()
            // Routes with arguments are compared by their part before '?', so a route with a query
            // such as tags still matches its router name.
            settleUntil { tabs.currentDestination?.route?.substringBefore('?') == tab.router }
            content[tab.router]?.let { (text, count) -> settleUntil { shows(text, count) } }
            // The info tab must pass its tags parameter as a navigation argument, not just show
            // the channel.
            if (tab.router == "info") assertEquals("旅游", tabs.currentBackStackEntry?.arguments?.getString("tags"))
        }
    }

    @Test
    fun unsupportedTabRouteShowsUnknownRouteScreen() {
        // 不支持的 Tab 路由以 "unknown/<router>" 进入导航图
        mainActivity().setContent { DcyComposeProjectTheme { MainNavGraph(rememberNavController(), "unknown/live") } }
        // The fallback screen shows the router name that follows "unknown/", here live.
        compose.onNodeWithText("暂不支持的页面：live").assertExists()
    }
}
