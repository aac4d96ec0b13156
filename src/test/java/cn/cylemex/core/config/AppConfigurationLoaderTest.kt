/*
 * Checks, under Robolectric in a ComponentActivity, that AppConfigurationLoader turns the shipped
 * config into tabs, header settings and news style, and that it caches the loaded config. It also
 * checks that app strings and library strings resolve from one resource table. The compose rule
 * supplies both the activity used as the context and the place to set Compose content.
 */
package cn.cylemex.core.config

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.DatePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.qixingguan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app's manifest, resources and shipped assets/config.json, as the app reads them. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppConfigurationLoaderTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun shippedConfigGivesTabsHeaderAndNewsStyle() {
        // A fresh loader on the activity context, so the caching checked below starts from nothing
        // in this test.
        val loader = AppConfigurationLoader(compose.activity)
        val config = loader.load()
        assertEquals(
            listOf("home", "video", "info", "caishi", "wanshan_service", "wanshan_travel",
                "wanshan_consultation", "message", "profile"),
            config.tabs.map { it.router },
        )
        // Index 1 is the "video" tab in the list above. Its params map carries the tags list the
        // tab is opened with.
        assertEquals(listOf("video_top_tab"), config.tabs[1].params["tags"])
        assertEquals("scroll_dynamic", config.tabs.last().statusBarStyle)
        assertTrue(config.certPins.isEmpty())
        // assertSame rather than assertEquals: a second load must return the very same object,
        // which only holds if the loader keeps its first result.
        assertSame(config, loader.load())

        val header = loader.loadHeaderConfig()
        assertEquals(17, header.selectedFontSize)
        assertEquals("#E53935", header.bottomNavSelectedColor)
        assertEquals(null, header.backImg)

        val style = loader.loadNewsStyleConfig()
        assertTrue(style.showItemReadNumberFlag)
        assertFalse(style.singleImageInLeftFlag)
    }

    @Test
    fun appAndLibraryResourcesResolve() {
        val activity = compose.activity
        // The package name must match the one the imported R class belongs to, or the resource
        // lookups below would read another table.
        assertEquals("cn.cylemex.qixingguan", activity.packageName)
        // AppUpdateManager reads the app name by its number.
        assertEquals(activity.getString(R.string.app_name), activity.getString(0x7f110037))
        // material3 draws its own strings from the one resource table.
        compose.setContent { DatePicker(state = rememberDatePickerState()) }
        // The DatePicker's own label comes from the material3 library's resources. Finding that
        // node proves library strings resolve under this app's manifest.
        compose.onNodeWithText("Select date").assertExists()
    }
}
