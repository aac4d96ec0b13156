/*
 * Checks that the short-video list opens on the item the user tapped and plays that item's video.
 * The test fetches channel 4's first page from the server itself and passes the second item's JSON
 * as the first extra. It then walks the activity's views until a PlayerView has a current media
 * item, and compares that item's URI with the tapped item's videoUrl.
 */
package cn.cylemex.news.ui.activity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.videoUrl
import cn.cylemex.news.ui.openRoute
import cn.cylemex.news.ui.serverFor
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class ShortVideoListActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun listOpensOnTheTappedVideoAndPlaysIt() {
        serverFor().use { server ->
            // The grid item that the user taps: the second video of the short-video channel (4).
            val page = OkHttpClient().newCall(
                Request.Builder().url(server.baseUrl() + "app/v2/doc/getChannelDoc")
                    .post("""{"channelId":4,"pageIndex":1,"pageNums":20}""".toRequestBody("application/json".toMediaType()))
                    .build()
            ).execute().use { JsonParser.parseString(it.body!!.string()) }
            // data.data[1] is the second item; its JSON text is what the grid would hand to the
            // route.
            val tapped = page.asJsonObject["data"].asJsonObject["data"].asJsonArray[1].toString()
            // Parsed into NewsInfoEntity so that title and videoUrl are read by the same rules the
            // app uses.
            val item = Gson().fromJson(tapped, NewsInfoEntity::class.java)

            openRoute(
                ARouter.getInstance().build("/news//short_video_list").withLong("channelId", 4).withString("first", tapped)
            ).use { scenario ->
                rule.waitUntilAtLeastOneExists(hasText(item.title), 10_000)
                var played: String? = null
                // The player gets its media item some time after the title shows, so this polls
                // for up to 10 seconds.
                rule.waitUntil(10_000) {
                    // onActivity runs on the main thread; firstOrNull takes the first PlayerView
                    // with an item in depth-first order.
                    scenario.onActivity { played = playerUris(it.window.decorView).firstOrNull() }
                    played != null
                }
                // Matching the second item's URL shows the list started on the tapped video rather
                // than the first one.
                assertEquals(item.videoUrl, played)
            }
        }
    }

    private fun playerUris(v: View): List<String> = when {
        // A PlayerView without a player or without a current item adds nothing.
        v is PlayerView -> listOfNotNull(v.player?.currentMediaItem?.localConfiguration?.uri?.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { playerUris(v.getChildAt(it)) }
        else -> emptyList()
    }
}
