/*
 * Shows MessageScreen against the StubServer and checks that each tab lists only the site messages
 * of its own type.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.showInApp
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MessageScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun messageTabsListTheSiteMessagesOfTheirType() {
        serverFor().use {
            showInApp { MessageScreen() }.use {
                // The first tab's messages load on opening, with no click.
                rule.waitUntilAtLeastOneExists(hasText("欢迎使用本地新闻"), 10_000)
                rule.onNodeWithText("隐私政策更新提示").assertExists()
                rule.onNodeWithText("活动通知").performClick()
                rule.waitUntilAtLeastOneExists(hasText("数博会观展预约开启"), 10_000)
                // After switching tabs the first tab's message must be gone, so the list is
                // replaced, not appended to.
                rule.onNodeWithText("欢迎使用本地新闻").assertDoesNotExist()
            }
        }
    }
}
