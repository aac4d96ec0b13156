/*
 * Gives the profile tab style C with two extra services, shows the profile screen, and checks that
 * the grid lists style C's entries plus the configured ones. Tapping the renamed entry must start
 * MineListActivity with list_type comments. That intent is then launched to see the list page's
 * title.
 */
package cn.cylemex.user.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.ui.mine.ProfileScreen
import cn.cylemex.news.ui.activity.MineListActivity
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.showInApp
import cn.cylemex.news.ui.startedActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

/** The mine home in style C, its services from the profile tab's params; the tapped entry navigates with ARouter (own class). */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MineServiceGridTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun serviceGridFromTabParamsOpensTheTappedEntry() {
        // The list mixes a map carrying an id and a display name with a bare id string, and the
        // screen is expected to show an entry for each.
        val services = listOf(mapOf("id" to "comment", "name" to "我的评论"), "read_history")
        // Only the tab whose router is profile gets new params, and App.appConfig is changed
        // before the screen is shown so the screen reads the new tabs.
        App.appConfig = App.appConfig.copy(tabs = App.appConfig.tabs.map {
            if (it.router == "profile") it.copy(params = mapOf("style" to "C", "services" to services)) else it
        })
        serverFor("13800000005").use {
            val page = showInApp { ProfileScreen("") }.use {
                // Style C's own services, the renamed one and the one the params add, each with its icon.
                listOf("消息", "浏览历史", "点赞", "我的评论", "举报投诉", "阅读历史").forEach { name ->
                    rule.waitUntilAtLeastOneExists(hasText(name), 10_000)
                }
                rule.onNodeWithText("我的评论").performClick()
                // The block's result is the intent the tap started, so page still holds it after
                // the screen's scenario is closed.
                startedActivity()
            }
            assertEquals(MineListActivity::class.java.name, page.component?.className)
            assertEquals("comments", page.getStringExtra("list_type"))
            ActivityScenario.launch<MineListActivity>(page).use { rule.waitUntilAtLeastOneExists(hasText("我的评论"), 10_000) }
        }
    }
}
