package cn.cylemex.news.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.ui.home.HomeScreen
import cn.cylemex.dcy.base.ui.home.TagChannelScreen
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.component.ChannelScreenDecompose
import cn.cylemex.news.ui.component.ChannelScreenType
import cn.cylemex.news.ui.component.resolveScreenType
import cn.cylemex.news.ui.screen.CaiShiScreen
import cn.cylemex.news.ui.screen.ChildChannelContainerScreen
import cn.cylemex.news.ui.wanshan.WanShanServiceScreen
import cn.cylemex.news.ui.wanshan.WanShanTravelScreen
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The news home, channel and WanShan screens, each as its tab or caller shows it, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NewsHomeScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val host = NewsScreenHost()

    @After
    fun tearDown() = host.server.close()

    private fun waitForText(vararg texts: String) = texts.forEach { text ->
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun homeShowsChannelsAndFirstChannelNews() {
        host.show { HomeScreen() }
        waitForText("要闻", "本地", "数博会在贵阳开幕")
    }

    @Test
    fun childChannelContainerShowsSubChannelsAndNews() {
        host.show { ChildChannelContainerScreen(pid = 9) }
        waitForText("南明", "云岩", "南明区启动老旧小区改造")
    }

    @Test
    fun childChannelContainerWithoutChildrenSaysSo() {
        host.show { ChildChannelContainerScreen(pid = 81) }
        waitForText("暂无栏目数据")
    }

    @Test
    fun caiShi() {
        host.show { CaiShiScreen() }
        waitForText("彩视", "组图")
    }

    @Test
    fun liveChannelShowsLiveRooms() {
        val live = Gson().fromJson("""{"id":6,"name":"直播","channelCategory":2,"categoryData":"多彩云/直播栏目"}""", NewsChannelEntity::class.java)
        host.show { ChannelScreenDecompose(live) }
        waitForText("贵阳马拉松", "茶产业博览会")
    }

    @Test
    fun tagChannelShowsChannelsOfItsTag() {
        host.show { TagChannelScreen(listOf("旅游")) }
        waitForText("旅游")
    }

    @Test
    fun wanShanServiceShowsNewsThenMoreOpensHome() {
        host.show { WanShanServiceScreen() }
        waitForText("新闻资讯", "数博会在贵阳开幕")
        compose.onNodeWithText("更多 >").performClick()
        waitForText("要闻", "本地")
    }

    @Test
    fun wanShanTravelShowsTheTravelChannelsChildren() {
        host.show { WanShanTravelScreen() }
        waitForText("景点", "美食", "梵净山秋季游览攻略")
    }

    @Test
    fun channelTypeRules() {
        fun type(json: String) = Gson().fromJson(json, NewsChannelEntity::class.java).resolveScreenType()
        assertEquals(ChannelScreenType.ShortVideo, type("""{"name":"爆料","tags":"is_short_video","categoryData":""}"""))
        assertEquals(ChannelScreenType.ReportFact, type("""{"name":"x","channelCategory":1,"categoryData":"多彩云/爆料"}"""))
        assertEquals(ChannelScreenType.MyReport, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/我的问政"}"""))
        assertEquals(ChannelScreenType.ListPage, type("""{"name":"x","channelCategory":1,"categoryData":"https://a.example"}"""))
        assertEquals(ChannelScreenType.WebView, type("""{"name":"x","channelCategory":2,"categoryData":"https://a.example"}"""))
        assertEquals(ChannelScreenType.ImageVideo, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/视听"}"""))
        assertEquals(ChannelScreenType.Other, type("""{"name":"x","channelCategory":2,"categoryData":"多彩云/未知"}"""))
    }
}
