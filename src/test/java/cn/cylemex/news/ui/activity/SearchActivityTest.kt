/*
 * Searches as a signed-out user and checks the result, its highlighted keyword, and the search
 * history kept for the next visit. The first route types a keyword and submits it with the IME
 * action. The second opens the same route again and expects the keyword among the history entries.
 */
package cn.cylemex.news.ui.activity

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.font.FontWeight
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.ui.openRoute
import cn.cylemex.news.ui.serverFor
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SearchActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun searchFindsSeededArticleAndHistoryKeepsKeyword() {
        serverFor().use {
            // 首页搜索框的跳转
            openRoute(ARouter.getInstance().build("/news/search_page")).use {
                // Waiting for the hot-search section means the page is loaded before the field is
                // typed into.
                rule.waitUntilAtLeastOneExists(hasText("热门搜索"), 10_000)
                rule.onNode(hasSetTextAction()).performTextInput("黄果树")
                // The search is submitted through the keyboard action, not a button.
                rule.onNode(hasSetTextAction()).performImeAction()
                rule.waitUntilAtLeastOneExists(hasText("瀑布迎来丰水期", substring = true), 10_000)
                // The server marks the keyword in the title; the result shows it highlighted.
                val title = rule.onNode(hasText("瀑布迎来丰水期", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNode().config[SemanticsProperties.Text].single()
                // useUnmergedTree reaches the text node itself, whose AnnotatedString keeps its
                // spans; single() demands that exactly one span styles the title.
                val marked = title.spanStyles.single()
                assertEquals("视频｜黄果树瀑布迎来丰水期", title.text)
                // The span's start and end pick out the keyword inside the longer title.
                assertEquals("黄果树", title.text.substring(marked.start, marked.end))
                assertEquals(FontWeight.Bold, marked.item.fontWeight)
            }
            openRoute(ARouter.getInstance().build("/news/search_page")).use {
                rule.waitUntilAtLeastOneExists(hasText("搜索历史"), 10_000)
                // The history entry is told apart from other matching text by a delete icon among
                // its descendants.
                rule.onNode(hasText("黄果树") and hasAnyDescendant(hasContentDescription("删除"))).assertExists()
            }
        }
    }
}
