/*
 * Gives the profile tab style A with the location service, shows the profile screen, taps 同城 and
 * waits for a toast naming the mini-program page local_city_home with empty parameters. The toast
 * is the only sign checked that the tap reached the router.
 */
package cn.cylemex.user.ui.router

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.ui.mine.ProfileScreen
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.showInApp
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn

/** The mine grid's 同城 hands the city home to the uni-app router (its own class: the grid navigates with ARouter). */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MineServiceRouterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun signedInLocalCityOpensTheUniAppCityHome() {
        serverFor("13800000001").use {
            // 我的 tab configured with style A and the 同城 service
            App.appConfig = App.appConfig.copy(tabs = App.appConfig.tabs.map {
                if (it.router == "profile") it.copy(params = mapOf("style" to "A", "services" to listOf("location"))) else it
            })
            showInApp { ProfileScreen("") }.use {
                rule.waitUntilAtLeastOneExists(hasText("同城"), 10_000)
                rule.onNodeWithText("同城").performClick()
                // Nothing follows 参数： in the expected text, so the tap must pass no parameters.
                rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "小程序页面：local_city_home，参数：" }
            }
        }
    }
}
