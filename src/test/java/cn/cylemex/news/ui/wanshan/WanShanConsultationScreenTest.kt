/*
 * Drives the consultation screen end to end against the server that serverFor starts for one
 * phone. It first waits for a public, answered consultation in the list. It then submits a new one
 * through the form page, finds it under the user's own consultations and opens its detail page.
 * Each tap that opens a page is followed by launching the intent that tap started, so the nested
 * use blocks follow the page stack and close each page before the next step. The keystore
 * replacement is installed once for the class, before any test runs.
 */
package cn.cylemex.news.ui.wanshan

import android.app.Activity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.idleUntil
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.showInApp
import cn.cylemex.news.ui.startedActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class WanShanConsultationScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun consultationSubmittedListedAndOpened() {
        serverFor("13800000001").use {
            showInApp { WanShanConsultationScreen() }.use {
                // 公开且已答复的咨询
                rule.waitUntilAtLeastOneExists(hasText("新生儿医保如何办理？", substring = true), 10_000)

                rule.onNodeWithText("我要咨询").performClick()
                ActivityScenario.launch<Activity>(startedActivity()).use {
                    rule.waitUntilAtLeastOneExists(hasText("提交咨询"), 10_000)
                    // Both text fields are found by their set-text action, so their order matters:
                    // index 0 gets the title and index 1 the question. The list later shows the
                    // title, and the detail page shows the question.
                    rule.onAllNodes(hasSetTextAction())[0].performTextInput("社区图书馆开放时间")
                    rule.onAllNodes(hasSetTextAction())[1].performTextInput("周末社区图书馆几点开门？")
                    rule.onNodeWithText("提交咨询").performClick()
                    // 提交后页面留在原处，用户自行返回
                    idleUntil { ShadowToast.getTextOfLatestToast() == "咨询信息已提交成功，请耐心等待！" }
                }

                rule.onNodeWithText("我的咨询").performClick()
                ActivityScenario.launch<Activity>(startedActivity()).use {
                    rule.waitUntilAtLeastOneExists(hasText("社区图书馆开放时间"), 10_000)
                    rule.onNodeWithText("社区图书馆开放时间").performClick()
                    ActivityScenario.launch<Activity>(startedActivity()).use {
                        rule.waitUntilAtLeastOneExists(hasText("周末社区图书馆几点开门？"), 10_000)
                        // onAllNodesWithText with onFirst passes whether the heading text appears
                        // once or several times, and only its existence is checked.
                        rule.onAllNodesWithText("咨询详情").onFirst().assertExists()
                    }
                }
            }
        }
    }
}
