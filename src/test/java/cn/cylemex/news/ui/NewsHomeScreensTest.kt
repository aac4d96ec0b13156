/*
 * Robolectric Compose tests that drive the home tabs and channel screens against a StubServer
 * started once for the class. Before each test, allowNetwork marks the network as validated and
 * registers NewsTestActivity, which showInApp then launches to host either MainNavGraph or a
 * single channel composable. openTab composes the graph at "home" and, once idle, navigates to the
 * tab's route built from config.json's params. Each test then waits for texts the server seeds,
 * except the last, which checks resolveScreenType directly without any UI.
 */
package cn.cylemex.news.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.navigation.RouteBuilder
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.ui.main.MainNavGraph
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.WxJumpConfirmDialog
import cn.cylemex.news.ui.component.routeToTargetPage
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.screen.ChildChannelContainerScreen
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The tab routes of the main graph (as config.json's tabs open them) and the channel screens of the pager, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class NewsHomeScreensTest {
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

    @Before
    fun network() = allowNetwork(ApplicationProvider.getApplicationContext<App>())

    /**
     * Waits for each text in turn, up to 15 seconds apiece, so a call with three texts can take up
     * to 45 seconds before the last one times out.
     */
    private fun waitForText(vararg texts: String) = texts.forEach { text ->
        compose.waitUntil(15_000) {
            // Counting nodes instead of asserting lets the check return false while the list is
            // still loading; substring = true lets a word match inside a longer title.
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Opens the tab whose router is [router] with its params from config.json, as the bottom bar does. */
    private fun openTab(router: String) {
        // first throws if config.json has no tab with this router, so a renamed tab fails here
        // rather than in the wait.
        val tab = App.appConfig.tabs.first { it.router == router }
        lateinit var nav: NavHostController
        showInApp {
            nav = rememberNavController()
            MainNavGraph(nav, "home")
        }
        // runOnIdle waits until the composition above has run, so nav is assigned and its graph
        // attached before navigating.
        compose.runOnIdle { nav.navigate(RouteBuilder.buildRouteWithParams(tab.router, tab.params)) }
    }

    private fun channel(json: String) = Gson().fromJson(json, NewsChannelEntity::class.java)

    @Test
    fun homeTabShowsChannelsAndFirstChannelNews() {
        openTab("home")
        waitForText("要闻", "本地", "数博会在贵阳开幕")
    }

    @Test
    fun infoTabShowsTheChannelsOfItsTag() {
        openTab("info")
        waitForText("旅游")
    }

    @Test
    fun caiShiTab() {
        openTab("caishi")
        waitForText("彩视", "组图")
    }

    @Test
    fun serviceTabShowsNewsThenMoreOpensHome() {
        openTab("wanshan_service")
        waitForText("新闻资讯", "数博会在贵阳开幕")
        // The more link of the news section moves the graph to the home tab, whose channel names
        // must then appear.
        compose.onNodeWithText("更多 >").performClick()
        waitForText("要闻", "本地")
    }

    @Test
    fun travelTabShowsTheTravelChannelsChildren() {
        openTab("wanshan_travel")
        waitForText("景点", "美食", "梵净山秋季游览攻略")
    }

    @Test
    fun childChannelContainerWithoutChildrenSaysSo() {
        // pid 81 has no child channels on the server, so the container shows its empty text.
        showInApp { ChildChannelContainerScreen(pid = 81) }
        waitForText("暂无栏目数据")
    }

    @Test
    fun liveChannelShowsLiveRooms() {
        showInApp { ChannelScreenDecompose(channel("""{"id":6,"name":"直播","channelCategory":2,"categoryData":"多彩云/直播栏目"}""")) }
        waitForText("贵阳马拉松", "茶产业博览会")
    }

    @Test
    fun weChatChannelAsksThenJumpsOutToWeChat() {
        // The dialog is composed first so that the confirmation raised by routeToTargetPage is
        // shown by it.
        showInApp { WxJumpConfirmDialog() }
        // A categoryData of wx followed by two semicolon-separated parts leads routeToTargetPage
        // to the mini-program confirmation instead of a screen.
        compose.runOnIdle { channel("""{"name":"小程序","channelCategory":2,"categoryData":"wx;gh_0001;pages/index","icon":""}""").routeToTargetPage() }
        waitForText("即将跳转到微信小程序")
        compose.onNodeWithText("确定跳转").performClick()
        // Lets the click's handling post its toast before the latest toast is read.
        compose.waitForIdle()
        // The device has no WeChat: the app says so instead of sending the request.
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun channelTypeRules() {
        fun type(json: String) = channel(json).resolveScreenType()
        // The is_short_video tag gives ShortVideo even with no channelCategory set.
        assertEquals(ChannelScreenType.ShortVideo, type("""{"name":"爆料","tags":"is_short_video","categoryData":""}"""))
        assertEquals(ChannelScreenType.ReportFact, type("""{"name":"x","channelCategory":1,"categoryData":"多彩云/爆料"}"""))
        assertEquals(ChannelScreenType.MyReport, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/我的问政"}"""))
        // The same https link gives ListPage under channelCategory 1 and WebView under
        // channelCategory 2, so the category, not the link, picks the screen.
        assertEquals(ChannelScreenType.ListPage, type("""{"name":"x","channelCategory":1,"categoryData":"https://a.example"}"""))
        assertEquals(ChannelScreenType.WebView, type("""{"name":"x","channelCategory":2,"categoryData":"https://a.example"}"""))
        assertEquals(ChannelScreenType.ImageVideo, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/视听"}"""))
        // A categoryData path that the rules do not know falls through to Other.
        assertEquals(ChannelScreenType.Other, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/未知"}"""))
    }
}
