/*
 * Robolectric tests that start the news activities the way the app does, through routeToTargetPage
 * or an ARouter path, against a StubServer. NewsRouteTest holds the shared setup: its inherited
 * @BeforeClass starts the server for each concrete subclass, and its @Before marks the network
 * online. startedBy runs the navigation and returns the intent Robolectric recorded. Each test
 * checks that intent and launches it in an ActivityScenario, so the routed extras reach the
 * activity, then waits for server texts.
 */
package cn.cylemex.news.ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.activity.ChannelListActivity
import cn.cylemex.news.ui.activity.ChildChannelContainerActivity
import cn.cylemex.news.ui.activity.NewsDetailActivity
import cn.cylemex.news.ui.activity.PoliticsActivity
import cn.cylemex.news.ui.component.routeToTargetPage
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * The news activities of the home and channels, started by their ARouter routes in the app's own
 * App. ARouter keeps the first App it was given for good, so each route is a class of its own (a
 * fresh JVM each).
 */
abstract class NewsRouteTest {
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
     * A getter, so each use asks for the application of the current test instead of keeping one
     * from construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun network() = allowNetwork(app)

    fun channel(json: String): NewsChannelEntity = Gson().fromJson(json, NewsChannelEntity::class.java)

    /** ARouter starts the activity from its own thread pool; this waits for the intent it started. */
    fun startedBy(navigate: () -> Unit): Intent {
        // navigate must lead to an activity start; startedActivity polls the main looper for up to
        // 10 seconds and fails with "timed out" when none comes.
        navigate()
        return startedActivity()
    }

    fun waitForText(vararg texts: String) = texts.forEach { text ->
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}

@RunWith(AndroidJUnit4::class)
class ChannelListRouteTest : NewsRouteTest() {
    @Test
    fun channelListShowsTheChannelsNewsAndATapOpensTheDetail() {
        // With no channelCategory, this channel routes to ChannelListActivity.
        val intent = startedBy { channel("""{"id":3,"name":"本地","categoryData":"","icon":""}""").routeToTargetPage() }
        assertEquals(ChannelListActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<ChannelListActivity>(intent).use {
            waitForText("本地", "南明河畔新添 5 处口袋公园")
            // The tap on the list item goes through the router too, so its intent is caught the
            // same way.
            val detail = startedBy { compose.onNodeWithText("南明河畔新添 5 处口袋公园").performClick() }
            assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
            // The default of 0 makes a missing docId fail instead of passing unnoticed.
            assertEquals(1021L, detail.getLongExtra("docId", 0))
        }
    }
}

@RunWith(AndroidJUnit4::class)
class ChildChannelContainerRouteTest : NewsRouteTest() {
    @Test
    fun childChannelContainerOpensFromItsParentChannel() {
        val intent = startedBy {
            channel("""{"id":9,"name":"区县","channelCategory":2,"categoryData":"多彩云/主页","icon":""}""").routeToTargetPage()
        }
        assertEquals(ChildChannelContainerActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<ChildChannelContainerActivity>(intent).use {
            waitForText("区县", "南明", "云岩", "南明区启动老旧小区改造")
        }
    }
}

@RunWith(AndroidJUnit4::class)
class PoliticsRouteTest : NewsRouteTest() {
    @Test
    fun politicsListShowsTheServersQuestions() {
        // Built by path with only a title, so no target class is checked; the intent is launched
        // directly as PoliticsActivity.
        val intent = startedBy { ARouter.getInstance().build("/news//politics_list").withString("title", "问政").navigation() }
        ActivityScenario.launch<PoliticsActivity>(intent).use {
            waitForText("问政", "老旧小区加装电梯")
        }
    }
}
