/*
 * Shows LiveScreen with a signed-out StubServer session, taps a room in the grid, and checks the
 * live room page it starts. The tap starts the activity through the app, so startedActivity
 * catches the intent and the test launches it.
 */
package cn.cylemex.news.ui.screen

import android.app.Activity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.showInApp
import cn.cylemex.news.ui.startedActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class LiveScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun liveRoomOpensFromTheGrid() {
        serverFor().use {
            showInApp { LiveScreen() }.use {
                rule.waitUntilAtLeastOneExists(hasText("数博会高峰对话"), 10_000)
                rule.onNodeWithText("数博会高峰对话").performClick()
                // Launched as a plain Activity, since only the intent, not its target class, is
                // checked here.
                ActivityScenario.launch<Activity>(startedActivity()).use {
                    rule.waitUntilAtLeastOneExists(hasText("数博会直播间"), 10_000)
                    rule.onNodeWithText("明天上午 9 点准时开播。").assertExists()
                    // The room has not started, so its page shows the start notice.
                    rule.onNodeWithText("直播将于", substring = true).assertExists()
                }
            }
        }
    }
}
