/*
 * Runs each user job through the app's own pages against one server shared by the class, started
 * before the first test and closed after the last. setUp rebuilds the token store, local user
 * store and both repositories by hand, so a test can log in ahead of a page or read the server
 * back. Every scenario a test launches is recorded in opened and closed afterwards, newest first.
 * Waiting goes through await, which runs pending main-looper work on each poll. Tests that log in
 * each use a different phone number.
 */
package cn.cylemex.user.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.utils.NetResult
import cn.cylemex.dcy.base.App
import cn.cylemex.dcy.base.ui.mine.ProfileScreen
import cn.cylemex.news.ui.allowNetwork
import cn.cylemex.news.ui.showInApp
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.theme.ThemeManager
import cn.cylemex.user.data.module.ImageCaptchaParam
import cn.cylemex.user.data.module.ValidateCaptchaAndSeedSmsCode
import cn.cylemex.user.data.module.ValidateCodeLoginParam
import cn.cylemex.user.data.repository.LoginRepository
import cn.cylemex.user.data.repository.MineRepository
import cn.cylemex.user.di.LoginModule
import cn.cylemex.user.di.UserModule
import cn.cylemex.user.ui.activity.LoginHomeActivity
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The user module's jobs, each opened by its ARouter route in the app (Hilt, real view models and
 * repositories) against the stand-in server. The mine home is a tab of MainActivity, which closes
 * itself under Robolectric (signature check), so its screen is shown in an activity joined to App's
 * Hilt component.
 */
@RunWith(AndroidJUnit4::class)
class UserScreensTest {
    companion object {
        /**
         * Shared by every test in the class, so what one test leaves on the server, such as the
         * last SMS code per phone, is still there for the next.
         */
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandInServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var app: Application
    private lateinit var tokens: TokenRepository
    private lateinit var local: UserLocalDataSource
    private lateinit var loginRepo: LoginRepository
    private lateinit var mineRepo: MineRepository
    /**
     * Scenarios opened through open or launched directly by a test; closeActivities closes them.
     */
    private val opened = mutableListOf<ActivityScenario<*>>()

    @Before
    fun setUp() {
        // AccountManager is called without an instance, so its logged-in flag outlives a test and
        // is reset here.
        AccountManager.setLoggedIn(false)
        app = ApplicationProvider.getApplicationContext()
        // For logging in ahead of a job and reading the server back: wired as the Hilt component wires them.
        tokens = AppBaseModule.provideTokenRepository(app)
        local = AppBaseModule.provideUserLocalDataSource(app)
        val appInfo = AppBaseModule.provideAppInfoManager(app)
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(tokens, AppBaseModule.providerAuthInterceptor(), appInfo, App.appConfig)
        )
        loginRepo = LoginRepository(
            LoginModule.provideLoginService(retrofit), UserModule.provideWeChatService(retrofit),
            UserModule.provideOperationService(retrofit), appInfo, tokens, local
        )
        mineRepo = MineRepository(UserModule.provideMineApi(retrofit), appInfo)
    }

    /**
     * Closes the newest scenario first and skips any already destroyed, since a page that finished
     * itself, as login and logout do, may be gone before teardown.
     */
    @After
    fun closeActivities() = opened.reversed().filter { it.state != Lifecycle.State.DESTROYED }.forEach { it.close() }

    @Test
    fun loginByPhoneSliderAndCode_wrongCodeRefused() {
        val login = activityOf(open("/user/login_home"))
        rule.onNode(hasSetTextAction()).performTextInput("13800000001")
        rule.onNodeWithText("同意", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        val before = System.currentTimeMillis()
        rule.onNodeWithText("获取验证码").performClick()
        // The screen's captcha key is a timestamp taken during the click, so every millisecond
        // from before to now is tried, skipping keys with a negative x. For example, a click
        // spanning 1000..1003 asks the server about four keys. Dividing x by density then turns,
        // say, 300 at density 2 into a slider value of 150.
        val x = await { (before..System.currentTimeMillis()).map { server.captchaX(it) }.firstOrNull { it >= 0 } }
        // The slider's value is in dp of the captcha picture; the dialog sends it back in pixels.
        awaitNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(x / app.resources.displayMetrics.density) }
        awaitToast("验证码发送成功！")
        awaitText("138****0001")

        val code = server.lastSmsCode("13800000001")
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance, and entering it must not store a token.
        rule.onNode(hasSetTextAction()).performTextReplacement(if (code == "000000") "111111" else "000000")
        awaitToast("验证码错误，请重新输入")
        assertNull(tokens.token)

        // Only the text is replaced, with no button pressed, so a full code is expected to submit
        // by itself.
        rule.onNode(hasSetTextAction()).performTextReplacement(code)
        awaitToast("登录成功")
        // On success the login page hands RESULT_OK to its caller, finishes, and leaves the flag
        // and the phone in the local user info.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(login.isFinishing)
        assertTrue(AccountManager.isLoggedIn())
        assertEquals("13800000001", local.getUserInfo()?.phone)
    }

    @Test
    fun mineHomeShowsTheUserAfterLogin() {
        allowNetwork(app)
        // The profile screen's scenario is added to opened so teardown closes it.
        val home = activityOf(showInApp { ProfileScreen("") }.also { opened += it })
        awaitText("登录/注册")
        rule.onNodeWithText("登录/注册").performClick()
        // The login page is only recorded, never run: the test logs in through the repositories
        // and then delivers RESULT_OK to the home page as if that page had returned.
        val loginPage = await { shadowOf(home).nextStartedActivityForResult }
        assertEquals(LoginHomeActivity::class.java.name, loginPage.intent.component?.className)
        login("13800000002")
        shadowOf(home).receiveResult(loginPage.intent, Activity.RESULT_OK, null)
        // After the result the home page is expected to reload the user and show this account's
        // text from the server.
        awaitText("黔灵山下")
    }

    @Test
    fun avatarAndNicknameChangedAndShown() {
        login("13800000003")
        // A 40x40 red PNG written to the cache directory is the picture handed back as the
        // picker's result.
        val image = File(app.cacheDir, "picked.png")
        image.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val profile = activityOf(open("/user/edit_profile"))
        awaitText("花溪晚风")
        rule.onNodeWithText("点击更换头像").performClick()
        rule.onNodeWithText("去选择").performClick()
        // The picker is never run; its result is delivered by hand with the file's Uri.
        val picker = await { shadowOf(profile).nextStartedActivityForResult }
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        awaitToast("头像修改已提交，请耐心等待审核结果!")
        val avatar = (runBlocking { loginRepo.getUserInfo() } as NetResult.Success).data.avatar
        // The avatar URL comes from the user info read back from the server, and fetching it must
        // report image/jpeg although the picked file was a PNG.
        assertEquals("image/jpeg", URL(avatar).openConnection().contentType)

        rule.onNodeWithContentDescription("修改昵称").performClick()
        // Started activities are polled until one whose class name ends in EditNicknameActivity
        // turns up, skipping any other intent still queued.
        val editNickname = await { shadowOf(profile).nextStartedActivityForResult?.takeIf { it.intent.component?.className?.endsWith("EditNicknameActivity") == true } }
        val nickname = ActivityScenario.launchActivityForResult<Activity>(editNickname.intent).also { opened += it }
        awaitNode(hasSetTextAction()).performTextReplacement("山城小王")
        rule.onNodeWithText("提交").performClick()
        val nicknamePage = activityOf(nickname)
        await { nicknamePage.isFinishing.takeIf { it } }
        // The nickname page runs in its own scenario, so once it finishes, its result code and
        // intent are passed to the profile page by hand.
        shadowOf(profile).receiveResult(editNickname.intent, shadowOf(nicknamePage).resultCode, shadowOf(nicknamePage).resultIntent)
        awaitText("山城小王")
    }

    @Test
    fun weChatUnbound() {
        login("13800000004", weChat = true)
        open("/user/account_setting")
        awaitText("解绑")
        rule.onNodeWithText("解绑").performClick()
        // The first tap hits the row's 解绑; this one matches only inside a dialog, since both carry
        // the same text.
        rule.onNode(hasText("解绑") and hasAnyAncestor(isDialog())).performClick()
        awaitToast("解绑成功")
        awaitText("绑定")
        // Reading the server back, an empty list means no WeChat binding is left for the phone.
        assertEquals(emptyList<Any>(), (runBlocking { mineRepo.checkWeChatBindingState("13800000004") } as NetResult.Success).data)
    }

    @Test
    fun logoutClearsTheSession() {
        login("13800000005")
        val account = activityOf(open("/user/account_setting"))
        awaitText("退出登录")
        rule.onNodeWithText("退出登录").performClick()
        // 退出 confirms the prompt that the first tap opened.
        rule.onNodeWithText("退出").performClick()
        awaitToast("已退出登录")
        assertTrue(account.isFinishing)
        assertFalse(AccountManager.isLoggedIn())
        // After logout the flag, the token and the stored user info must all be gone.
        assertNull(tokens.token)
        assertNull(local.getUserInfo())
    }

    @Test
    fun darkThemeChosenAndKept() {
        open("/user/theme_manager")
        awaitText("深色模式")
        rule.onNodeWithText("深色模式").performClick()
        assertTrue(ThemeManager.darkThemeState.value)
        ThemeManager.init(app) // as App does at the next start
        assertEquals(ThemeManager.ThemeMode.DARK, ThemeManager.themeMode)
        assertTrue(ThemeManager.darkThemeState.value)
    }

    @Test
    fun securityReportSent_shortDescriptionRefused() {
        val report = activityOf(open("/user/security_report"))
        awaitText("举报")
        rule.onNodeWithText("举报").performClick()
        // Field 0 is the description and field 1 the contact. The first input has 8 characters,
        // short of the rule, and the second is typed after it, giving 23.
        val content = rule.onAllNodes(hasSetTextAction())[0]
        content.performTextInput("有人冒用我的信息")
        rule.onNodeWithText("提交").performClick()
        awaitToast("问题描述必须大于15字")
        content.performTextInput("注册账号并发布广告，请尽快处理")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("13800000006")
        rule.onNodeWithText("提交").performClick()
        awaitToast("举报信息已提交，请耐心等待处理结果!")
        assertTrue(report.isFinishing)
    }

    @Test
    fun aboutUsShowsTheServersInfoAndVersion() {
        open("/user/about_us")
        awaitText("service@news.example")
        awaitText("已是最新版本 1.0.0")
    }

    @Test
    fun personalisedPushSwitchesKept() {
        // A lambda, so the node is looked up afresh on each of the three openings; index 1 is the
        // second toggle on the page.
        val push = { rule.onAllNodes(isToggleable())[1] }
        // Three separate openings check the choice is kept both ways: on after the first, and off
        // after the second, where switching off needs the 关闭 confirmation.
        open("/user/privacy_setting").use {
            awaitText("个性化推送")
            push().assertIsOff().performClick()
        }
        open("/user/privacy_setting").use {
            awaitText("个性化推送")
            push().assertIsOn().performClick()
            rule.onNodeWithText("关闭").performClick()
        }
        open("/user/privacy_setting").use {
            awaitText("个性化推送")
            push().assertIsOff()
        }
    }

    /** Opens [path] as the app does (ARouter) and starts the activity it asks for. */
    private fun open(path: String): ActivityScenario<Activity> {
        // ARouter keeps the first test's application; the current one is named.
        ARouter.getInstance().build(path).navigation(app)
        // The intent ARouter started on the application is picked up and launched for result, so
        // pages that set a result can be checked through shadowOf.
        return ActivityScenario.launchActivityForResult<Activity>(await { shadowOf(app).nextStartedActivity }).also { opened += it }
    }

    private fun <A : Activity> activityOf(scenario: ActivityScenario<A>): A {
        // onActivity runs the block on the main thread before returning, so activity is assigned
        // by the time it is read.
        lateinit var activity: A
        scenario.onActivity { activity = it }
        return activity
    }

    /** Logs in through the repositories: captcha, slider at the piece's true x, SMS code. */
    private fun login(phone: String, weChat: Boolean = false) = runBlocking {
        // The timestamp is the captcha key, and captchaX(key) answers the slider check with the
        // piece's exact position.
        val key = System.currentTimeMillis()
        loginRepo.getImageCaptcha(ImageCaptchaParam(key))
        loginRepo.validateCaptcha(ValidateCaptchaAndSeedSmsCode(phone = phone, validateCode = server.captchaX(key), validateKey = key))
        val code = server.lastSmsCode(phone)
        val result = if (weChat) {
            // The WeChat path exchanges an oauth code for openId and unionId, then binds the phone
            // with the SMS code to obtain a token.
            val wx = (loginRepo.weChatCallback("oauth-$phone") as NetResult.Success).data
            loginRepo.weChatBindPhoneAndResultToken(phone, code, wx.openId, wx.unionId)
        } else {
            loginRepo.loginWithValidateCode(ValidateCodeLoginParam(code = code, phone = phone, appId = "android-1"))
        }
        // A failed login throws with the result as its message, stopping the test at the cause.
        check(result is NetResult.Success) { result }
        AccountManager.setLoggedIn(true)
    }

    /**
     * takeIf turns false into null, so await keeps polling until the latest toast has exactly this
     * text.
     */
    private fun awaitToast(text: String) = await { (ShadowToast.getTextOfLatestToast() == text).takeIf { it } }

    private fun awaitText(text: String) = await { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty().takeIf { it } }

    private fun awaitNode(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // Waits for at least one match, then returns onNode, which expects exactly one node once
        // it is acted on.
        await { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty().takeIf { it } }
        return rule.onNode(matcher)
    }

    /** Waits for [get] to give a value, running what the main thread has been handed meanwhile. */
    private fun <T : Any> await(get: () -> T?): T {
        var value: T? = null
        // Each poll first runs pending main-looper work, then reads the value. waitUntil throws
        // after 10 seconds, so the !! below only sees a value that passed the check.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); value = get(); value != null }
        return value!!
    }
}
