/*
 * Checks that an article opened by a signed-in user then shows in the read-history list. serverFor
 * starts the server with that user's token, and use closes the server after both routes have run.
 * Each route's activity is closed by its own use before the next route opens.
 */
package cn.cylemex.news.ui.activity

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.model.MediaTypeEnum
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
class MineListActivityTest {
    companion object {
        /**
         * AndroidKeyStoreStandIn is installed once before the tests, ahead of serverFor and the
         * app's first use of the keystore.
         */
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun readingHistoryListsTheArticleJustRead() {
        serverFor("13800000003").use {
            openRoute(
                ARouter.getInstance().build("/news//normal_detail").withLong("docId", 1012).withSerializable("mediaType", MediaTypeEnum.NORMAL)
            ).use { rule.waitUntilAtLeastOneExists(hasText("贵州新增 3 条高速公路通车"), 10_000) }
            // 我的页“阅读历史”
            openRoute(
                ARouter.getInstance().build("/mine/read_history").withString("list_type", "read_history").withString("title", "阅读历史")
            ).use {
                rule.waitUntilAtLeastOneExists(hasText("阅读历史"), 10_000)
                // The article read above must be listed, which needs the read to have been
                // recorded for this user's token.
                rule.waitUntilAtLeastOneExists(hasText("贵州新增 3 条高速公路通车"), 10_000)
            }
        }
    }
}
