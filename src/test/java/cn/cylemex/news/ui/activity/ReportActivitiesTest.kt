/*
 * Checks that the public report list and the user's own report list draw from separate pools on
 * the server. The public list is opened with type 1 and a categoryData path, and shows two seeded
 * reports. The user's list, opened with type "3", shows that user's item and none of the public
 * ones.
 */
package cn.cylemex.news.ui.activity

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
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
class ReportActivitiesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun reportListAndMyReportsShowTheirOwnPools() {
        serverFor("13800000002").use {
            // 服务频道的“爆料”入口
            openRoute(
                ARouter.getInstance().build("/news//report_list").withInt("type", 1).withString("title", "爆料")
                    .withString("categoryData", "多彩云/爆料")
            ).use {
                // Substring matching, since the seeded titles are longer than these words.
                rule.waitUntilAtLeastOneExists(hasText("井盖缺失", substring = true), 10_000)
                rule.onNode(hasText("噪音扰民", substring = true)).assertExists()
            }
            // 我的页“我的发布”：type 以字符串传入（"3" 为问政）
            openRoute(
                ARouter.getInstance().build("/news//my_report_list").withString("title", "我的发布").withString("type", "3")
            ).use {
                rule.waitUntilAtLeastOneExists(hasText("加装电梯", substring = true), 10_000)
                // The public report must be absent here, which shows the list is filtered to this
                // user and type.
                rule.onNode(hasText("井盖缺失", substring = true)).assertDoesNotExist()
            }
        }
    }
}
