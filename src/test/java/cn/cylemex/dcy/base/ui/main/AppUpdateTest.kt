/*
 * Drives the main screen through privacy consent to the update offer, then checks that "立即更新"
 * hands the APK to DownloadManager. The class setup copies the server seed and overrides its
 * version entry with version 1.1.0, versionNo 2 and a relative download path. It writes the result
 * to a temp file named by the stub.seed property and starts one server for all tests; teardown
 * closes the server and clears the property. The test then checks the download request's
 * description, its absolute URL, and that an older file of the same name was deleted.
 */
package cn.cylemex.dcy.base.ui.main

import android.app.DownloadManager
import android.os.Environment
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.MainActivity
import cn.cylemex.news.ui.allowNetwork
import cn.cylemex.news.ui.idleUntil
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.qixingguan.R
import cn.cylemex.theme.DcyComposeProjectTheme
import com.google.gson.JsonParser
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The update that the main screen offers when the server has a newer version (a seed of this test's own). */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AppUpdateTest {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serverUp() {
            val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
            seed.getAsJsonObject("version").apply {
                // The offer text the test waits for, "发现新版本 1.1.0", carries this version string.
                addProperty("version", "1.1.0"); addProperty("versionNo", 2); addProperty("versionInfo", "修复已知问题")
                // The path is relative: the request is expected at the server's base URL plus this
                // path.
                addProperty("downUrl", "app/update.apk")
            }
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // The property is set before the server starts and is cleared again in serverDown.
            System.setProperty("stub.seed", file.path)
            server = startStandInServer()
        }

        @JvmStatic
        @AfterClass
        fun serverDown() {
            server.close()
            System.clearProperty("stub.seed")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun updateNowHandsTheDownloadToDownloadManager() {
        val app = ApplicationProvider.getApplicationContext<App>()
        allowNetwork(app)
        // MainActivity closes on the signature check; its main screen is shown as it shows it once the check has passed.
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .setContent { DcyComposeProjectTheme { MainScreen(hiltViewModel(), rememberNavController()) } }
        // This waits up to 20 s for the accept button. The update offer is awaited only after the
        // button is clicked.
        compose.waitUntilAtLeastOneExists(hasText("同意并接受"), 20_000)
        compose.onNodeWithText("同意并接受").performClick()
        compose.waitUntilAtLeastOneExists(hasText("发现新版本 1.1.0"), 10_000)
        // An update downloaded before under the same file name is not taken for the offered one.
        val earlier = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk")
        earlier.parentFile!!.mkdirs()
        earlier.writeText("an earlier update")
        compose.onNodeWithText("立即更新").performClick()

        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // This waits until exactly one request is queued, so getRequest(0) below is that request.
        idleUntil { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(app.getString(R.string.app_name) + "新版本", request.description)
        assertEquals(server.baseUrl() + "app/update.apk", request.uri.toString())
        // The earlier file must have been deleted rather than reused.
        assertFalse(earlier.exists())
    }
}
