/*
 * Publishes a post as a signed-in user and checks that the user's own report list then contains
 * it. The publish activity must finish itself before the list route opens. The list is read with
 * type "1", the same code as the pushType sent when publishing.
 */
package cn.cylemex.news.ui.activity

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.awaitFinish
import cn.cylemex.news.ui.openRoute
import cn.cylemex.news.ui.serverFor
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class PublishActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun publishedPostShowsInMyReports() {
        serverFor("13800000001").use {
            // 爆料列表的发布按钮：pushType 1
            openRoute(ARouter.getInstance().build("/news/publish_page").withString("title", "爆料").withInt("pushType", 1)).use {
                // The page has a single text field, so the node with a set-text action is that
                // field.
                rule.onNode(hasSetTextAction()).performTextInput("南明河边的护栏松动了")
                rule.onNodeWithText("发布").performClick()
                // awaitFinish polls for up to 10 seconds for the activity to finish or be
                // destroyed, and fails with "timed out" if publishing never closes the page.
                awaitFinish(it)
            }
            openRoute(
                ARouter.getInstance().build("/news//my_report_list").withString("title", "我的发布").withString("type", "1")
            ).use {
                rule.waitUntilAtLeastOneExists(hasText("南明河边的护栏松动了"), 10_000)
            }
        }
    }
}
