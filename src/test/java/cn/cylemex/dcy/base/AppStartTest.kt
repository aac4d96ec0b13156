/*
 * Starts the manifest's App under Robolectric and checks three things: its config is loaded, the
 * signature check flags this package, and an ARouter navigation to the photo browse route starts
 * PhotoBrowseActivity. The started intent is then launched to check the title and the page counter
 * built from the extras.
 */
package cn.cylemex.dcy.base

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.router.CommonRouterPath
import cn.cylemex.dcy.base.security.AppSecurityChecker
import cn.cylemex.dcy.base.ui.PhotoBrowseActivity
import cn.cylemex.news.ui.startedActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubkeystore.AndroidKeyStoreStandIn

/** Robolectric creates the manifest's App: Hilt injects it, it loads config.json and ARouter finds the route tables. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun appStartsAndRoutesToPhotoBrowse() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // assertSame: the loader returns the object App.appConfig holds, so app start and later
        // callers share one cached config.
        assertSame(app.configLoader.load(), App.appConfig)
        assertEquals("home", App.appConfig.tabs.first().router)
        // Robolectric's package carries no release signature: the check stays in force.
        assertTrue(AppSecurityChecker.SecurityState.isSignatureInvalid())

        // These URLs are only passed through as extras; the test checks text, never images.
        val images = listOf("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png")
        // current_url is the second of two images, so the page counter should read 2/2.
        ARouter.getInstance().build(CommonRouterPath.Provider.PHOTO_BROWSE_PAGE)
            .withString("image_list_json", Gson().toJson(images))
            .withString("current_url", images[1])
            .withString("title", "图集")
            .navigation()
        // 拦截器在 ARouter 的线程池里执行，跳转再回到主线程
        val started = startedActivity()
        // startedActivity gives the intent the navigation produced. Its class name confirms the
        // route maps to PhotoBrowseActivity.
        assertEquals(PhotoBrowseActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<PhotoBrowseActivity>(started).use {
            compose.onNodeWithText("图集").assertExists()
            // The counter shows the 1-based position of current_url (index 1 gives 2) over the
            // list size of 2.
            compose.onNodeWithText("2/2").assertExists()
        }
    }
}
