/*
 * Drives FullScreenPagingList with a Pager whose PagingSource answers from a fixed list of
 * results, and waits for text to see which default slot is shown. The tests cover the empty state,
 * the error state with a retry that reloads, and an online failed refresh that is not retried by
 * itself. The loads counter is shared by every PagingSource the Pager creates, so it records how
 * many loads were made in all.
 */
package cn.cylemex.customui.paging

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.material3.Text
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The list's default slots: EmptyState for no data, ErrorState whose retry reloads. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FullScreenPagingListTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Polls for up to 5 seconds instead of asserting at once, because paging loads and the
     * recompositions after them happen asynchronously.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A field, not a local in pages, so the count carries across every PagingSource the Pager
     * creates and the test can read it afterwards.
     */
    private var loads = 0

    /** Pages answered in turn by [results]; the last one repeats. */
    private fun pages(vararg results: PagingSource.LoadResult<Int, String>): Flow<PagingData<String>> {
        return Pager(PagingConfig(pageSize = 10)) {
            object : PagingSource<Int, String>() {
                /**
                 * Returning null means every refresh starts again from the initial key.
                 */
                override fun getRefreshKey(state: PagingState<Int, String>): Int? = null
                /**
                 * minOf clamps the index. With two results, load 0 gets results[0], and loads 1, 2
                 * and so on all get results[1]. loads++ counts every call, including the clamped
                 * ones.
                 */
                override suspend fun load(params: LoadParams<Int>) = results[minOf(loads++, results.size - 1)]
            }
        }.flow
    }

    @Test
    fun noDataShowsEmptyState() {
        // An empty page with no previous or next key: there is nothing to show and nothing more to
        // load.
        val pages = pages(PagingSource.LoadResult.Page(emptyList(), null, null))
        compose.setContent {
            FullScreenPagingList(pages, false, {}, itemContent = { item, _ -> Text(item) })
        }
        waitForText("暂无数据")
    }

    @Test
    fun failedLoadShowsErrorStateAndRetryReloads() {
        val pages = pages(
            PagingSource.LoadResult.Error(IOException("网络错误")),
            PagingSource.LoadResult.Page(listOf("第一条"), null, null)
        )
        compose.setContent {
            // Marked offline, so it is the retry click, not a network change, that starts the
            // second load.
            FullScreenPagingList(pages, false, {}, isNetworkAvailable = false, itemContent = { item, _ -> Text(item) })
        }
        waitForText("网络错误")
        compose.onNodeWithText("重试").performClick()
        waitForText("第一条")
    }

    @Test
    fun failedRefreshWhileOnlineWaitsForRetry() {
        val pages = pages(PagingSource.LoadResult.Error(IOException("网络错误")))
        compose.setContent {
            FullScreenPagingList(pages, false, {}, itemContent = { item, _ -> Text(item) })
        }
        waitForText("网络错误")
        // Five seconds of the Compose clock pass. loads staying at 1 shows that an online refresh
        // failure waits for a retry instead of reloading on its own.
        repeat(5) { compose.mainClock.advanceTimeBy(1_000) }
        compose.waitForIdle()
        assertEquals(1, loads)
    }
}
