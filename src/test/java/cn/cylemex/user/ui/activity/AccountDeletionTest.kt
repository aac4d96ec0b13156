/*
 * Deletes an account through the privacy settings and the phone verification page, against the
 * server serverFor starts for one phone. The test saves local user info with that phone, reads the
 * stored token, solves the slider captcha and enters a wrong code, checking that nothing changed.
 * It then enters the right code. After deletion it expects the session cleared locally and the old
 * token answered with code 401.
 */
package cn.cylemex.user.ui.activity

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.news.ui.awaitFinish
import cn.cylemex.news.ui.idleUntil
import cn.cylemex.news.ui.openRoute
import cn.cylemex.news.ui.serverFor
import cn.cylemex.news.ui.startedActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn

/** 注销账号 from the privacy settings, through the phone verification page (its own class: the confirm navigates with ARouter). */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the privacy settings' last row is below 470dp
class AccountDeletionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun accountDeletedAfterThePhoneIsVerified_wrongCodeRefused() {
        val phone = "13800000007"
        val app = ApplicationProvider.getApplicationContext<Application>()
        serverFor(phone).use { server ->
            val tokens = AppBaseModule.provideTokenRepository(app)
            val local = AppBaseModule.provideUserLocalDataSource(app)
            local.saveUserInfo(Gson().fromJson("""{"phone":"$phone"}""", UserInfo::class.java)) // the profile that login keeps
            // The !! requires a token already in the store. It is kept to compare after the wrong
            // code and to call the server after deletion.
            val token = tokens.token!!
            openRoute(ARouter.getInstance().build("/user/privacy_setting")).use {
                rule.waitUntilAtLeastOneExists(hasText("注销账号"), 10_000)
                rule.onNodeWithText("注销账号").performClick()
                // This 确认注销 confirms the choice and starts the verification page; the same text
                // later names that page's submit button.
                rule.onNodeWithText("确认注销").performClick()
                ActivityScenario.launch<VerificationOperationActivity>(startedActivity()).use { page ->
                    rule.waitUntilAtLeastOneExists(hasText("138****0007", substring = true), 10_000)
                    val before = System.currentTimeMillis()
                    rule.onNodeWithText("获取验证码").performClick()
                    var x = -1
                    // x stays -1 until one millisecond key from the click window is known to the
                    // server; for example, a window of 1000..1002 tries three keys.
                    idleUntil { x = (before..System.currentTimeMillis()).map { server.captchaX(it) }.firstOrNull { it >= 0 } ?: -1; x >= 0 }
                    val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
                    rule.waitUntilAtLeastOneExists(slider, 10_000)
                    // The slider value is in dp, so the pixel x is divided by density: 300 at
                    // density 2 gives 150.
                    rule.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(x / app.resources.displayMetrics.density) }
                    idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功！" }

                    val code = server.lastSmsCode(phone)
                    // The wrong code always differs from the real one; after it, the flag, the
                    // token and the stored phone must be unchanged.
                    rule.onNode(hasSetTextAction()).performTextReplacement(if (code == "000000") "111111" else "000000")
                    rule.onNodeWithText("确认注销").performClick()
                    idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误，请重新输入" }
                    assertTrue(AccountManager.isLoggedIn())
                    assertEquals(token, tokens.token)
                    assertEquals(phone, local.getUserInfo()?.phone)

                    rule.onNode(hasSetTextAction()).performTextReplacement(code)
                    rule.onNodeWithText("确认注销").performClick()
                    idleUntil { ShadowToast.getTextOfLatestToast() == "账号已注销" }
                    awaitFinish(page)
                    assertFalse(AccountManager.isLoggedIn())
                    assertNull(tokens.token)
                    assertNull(local.getUserInfo())
                    // A fresh OkHttpClient posts to getInfo with only the old token header, so the
                    // reply comes straight from the server. It must contain code 401, and on
                    // failure the assertion prints the body.
                    val info = OkHttpClient().newCall(
                        Request.Builder().url(server.baseUrl() + "app/encrypt/user/getInfo").header("token", token).post("{}".toRequestBody()).build()
                    ).execute().body!!.string()
                    assertTrue(info, info.contains("\"code\":401"))
                }
            }
        }
    }
}
