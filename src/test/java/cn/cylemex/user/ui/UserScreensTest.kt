package cn.cylemex.user.ui

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.utils.NetResult
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.user.data.module.ImageCaptchaParam
import cn.cylemex.user.data.module.ValidateCaptchaAndSeedSmsCode
import cn.cylemex.user.data.module.ValidateCodeLoginParam
import cn.cylemex.user.data.repository.LoginRepository
import cn.cylemex.user.data.repository.MineRepository
import cn.cylemex.user.data.repository.ResourceUploadRepository
import cn.cylemex.user.di.LoginModule
import cn.cylemex.user.di.UserModule
import cn.cylemex.user.ui.activity.AboutUsScreen
import cn.cylemex.user.ui.activity.AccountSettingScreen
import cn.cylemex.user.ui.activity.EditNicknameScreen
import cn.cylemex.user.ui.activity.EditProfileScreen
import cn.cylemex.user.ui.activity.PrivacySettingScreen
import cn.cylemex.user.ui.activity.SecurityReportScreen
import cn.cylemex.user.ui.activity.ThemeManagerScreen
import cn.cylemex.user.ui.screen.LoginScreen
import cn.cylemex.user.ui.screen.MineHomeScrollerCompose
import cn.cylemex.user.ui.viewmodel.AboutUsViewModel
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel
import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * Issue 11's jobs on the real user screens and view models (built with the arguments the Hilt
 * component passes), against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UserScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private lateinit var ctx: Application
    private lateinit var tokens: TokenRepository
    private lateinit var local: UserLocalDataSource
    private lateinit var appInfo: AppInfoDataSource
    private lateinit var retrofit: Retrofit
    private lateinit var loginRepo: LoginRepository
    private lateinit var mineRepo: MineRepository

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0, null)
        System.setProperty("cylemex.baseUrl", server.baseUrl())
        System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        AccountManager.setLoggedIn(false)
        ctx = ApplicationProvider.getApplicationContext()
        tokens = AppBaseModule.provideTokenRepository(ctx)
        local = AppBaseModule.provideUserLocalDataSource(ctx)
        appInfo = AppBaseModule.provideAppInfoManager(ctx)
        val config = AppBaseModule.provideAppConfig(AppBaseModule.provideAppConfigurationLoader(ctx))
        retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(tokens, AppBaseModule.providerAuthInterceptor(), appInfo, config)
        )
        loginRepo = LoginRepository(
            LoginModule.provideLoginService(retrofit), UserModule.provideWeChatService(retrofit),
            UserModule.provideOperationService(retrofit), appInfo, tokens, local
        )
        mineRepo = MineRepository(UserModule.provideMineApi(retrofit), appInfo)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun loginByPhoneSliderAndCode_wrongCodeRefused() {
        val vm = LoginViewModel(loginRepo, local)
        var loggedIn = false
        show(vm) { LoginScreen(onBack = {}, onLoginSuccess = { loggedIn = true }) }
        rule.onNode(hasSetTextAction()).performTextInput("13800000001")
        rule.onNodeWithText("同意", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        val before = System.currentTimeMillis()
        rule.onNodeWithText("获取验证码").performClick()
        await { vm.imageCaptchaEntity.value != null }
        val x = (before..System.currentTimeMillis()).map { server.captchaX(it) }.first { it >= 0 }
        // The slider's value is in dp of the captcha picture; the dialog sends it back in pixels.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(x / rule.density.density) }
        awaitToast("验证码发送成功！")
        awaitText("138****0001")

        val code = server.lastSmsCode("13800000001")
        rule.onNode(hasSetTextAction()).performTextReplacement(if (code == "000000") "111111" else "000000")
        awaitToast("验证码错误，请重新输入")
        assertFalse(loggedIn)
        assertNull(tokens.token)

        rule.onNode(hasSetTextAction()).performTextReplacement(code)
        awaitToast("登录成功")
        assertTrue(loggedIn && AccountManager.isLoggedIn())
        assertEquals("13800000001", local.getUserInfo()?.phone)
    }

    @Test
    fun mineHomeShowsTheUserAfterLogin() {
        // The login page, opened for a result, logs in and returns RESULT_OK.
        val registry = registry { login("13800000002"); ActivityResult(Activity.RESULT_OK, null) }
        show(MineHomeViewModel(local, mineRepo), registry = registry) { MineHomeScrollerCompose() }
        rule.onNodeWithText("登录/注册").performClick()
        awaitText("黔灵山下")
    }

    @Test
    fun avatarAndNicknameChangedAndShown() {
        login("13800000003")
        val image = File(ctx.cacheDir, "picked.png")
        image.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        var page by mutableStateOf(0)
        val profiles = mutableListOf<EditProfileViewModel>()
        rule.setContent {
            key(page) {
                if (page == 1) {
                    Themed(EditNicknameViewModel(local, mineRepo)) {
                        EditNicknameScreen("花溪晚风", 0, "", onBack = {}, onSubmitSuccess = { page = 2 })
                    }
                } else {
                    val vm = remember {
                        EditProfileViewModel(local, mineRepo, ResourceUploadRepository(UserModule.provideResourceUploadApi(retrofit)), loginRepo)
                            .also { profiles += it }
                    }
                    Themed(vm, registry = registry { Uri.fromFile(image) }) {
                        EditProfileScreen(onBack = {}, onNavigateToEditNickname = { _, _, _ -> page = 1 })
                    }
                }
            }
        }
        awaitText("花溪晚风")
        rule.onNodeWithText("点击更换头像").performClick()
        rule.onNodeWithText("去选择").performClick()
        awaitToast("头像修改已提交，请耐心等待审核结果!")
        await { !profiles[0].userInfo.value?.avatar.isNullOrEmpty() }
        assertEquals("image/png", URL(profiles[0].userInfo.value?.avatar).openConnection().contentType)

        rule.onNodeWithContentDescription("修改昵称").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("山城小王")
        rule.onNodeWithText("提交").performClick()
        await { page == 2 } // the nickname page reports success; the profile page opens again
        awaitText("山城小王")
    }

    @Test
    fun weChatUnbound() {
        login("13800000004", weChat = true)
        show(AccountSettingViewModel(local, mineRepo, loginRepo, tokens)) { AccountSettingScreen({}, null, {}) }
        awaitText("解绑")
        rule.onNodeWithText("解绑").performClick()
        rule.onNode(hasText("解绑") and hasAnyAncestor(isDialog())).performClick()
        awaitToast("解绑成功")
        awaitText("绑定")
        assertEquals(emptyList<Any>(), (runBlocking { mineRepo.checkWeChatBindingState("13800000004") } as NetResult.Success).data)
    }

    @Test
    fun logoutClearsTheSession() {
        login("13800000005")
        var closed = false
        show(AccountSettingViewModel(local, mineRepo, loginRepo, tokens)) { AccountSettingScreen({ closed = true }, null, {}) }
        rule.onNodeWithText("退出登录").performClick()
        rule.onNodeWithText("退出").performClick()
        awaitToast("已退出登录")
        await { !AccountManager.isLoggedIn() }
        assertTrue(closed)
        assertNull(tokens.token)
        assertNull(local.getUserInfo())
    }

    @Test
    fun darkThemeChosenAndKept() {
        ThemeManager.init(ctx)
        show { ThemeManagerScreen(onBack = {}) }
        rule.onNodeWithText("深色模式").performClick()
        assertTrue(ThemeManager.darkThemeState.value)
        ThemeManager.init(ctx) // as at the next start
        assertEquals(ThemeManager.ThemeMode.DARK, ThemeManager.themeMode)
        assertTrue(ThemeManager.darkThemeState.value)
    }

    @Test
    fun securityReportSent_shortDescriptionRefused() {
        var closed = false
        show(SecurityReportViewModel(mineRepo)) { SecurityReportScreen(onBack = { closed = true }) }
        rule.onNodeWithText("举报").performClick()
        val content = rule.onAllNodes(hasSetTextAction())[0]
        content.performTextInput("有人冒用我的信息")
        rule.onNodeWithText("提交").performClick()
        awaitToast("问题描述必须大于15字")
        content.performTextInput("注册账号并发布广告，请尽快处理")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("13800000006")
        rule.onNodeWithText("提交").performClick()
        awaitToast("举报信息已提交，请耐心等待处理结果!")
        assertTrue(closed)
    }

    @Test
    fun aboutUsShowsTheServersInfoAndVersion() {
        val config = AppBaseModule.provideAppConfig(AppBaseModule.provideAppConfigurationLoader(ctx))
        show(AboutUsViewModel(mineRepo)) { AboutUsScreen(onBack = {}, appInfoDataSource = appInfo, appConfig = config) }
        awaitText("service@news.example")
        awaitText("已是最新版本 1.0.0")
    }

    @Test
    fun personalisedPushSwitchesKept() {
        var generation by mutableStateOf(0)
        show {
            // A new generation reads the settings afresh, as a reopened page does.
            key(generation) { PrivacySettingScreen({}, AppBaseModule.provideAppInfoManager(ctx), local) }
        }
        val push = { rule.onAllNodes(isToggleable())[1] }
        push().assertIsOff().performClick()
        generation++
        push().assertIsOn()
        assertTrue(AppBaseModule.provideAppInfoManager(ctx).userStyleMessageFlag)
        push().performClick()
        rule.onNodeWithText("关闭").performClick()
        generation++
        push().assertIsOff()
        assertFalse(AppBaseModule.provideAppInfoManager(ctx).userStyleMessageFlag)
    }

    /** Logs in through the repositories: captcha, slider at the piece's true x, SMS code. */
    private fun login(phone: String, weChat: Boolean = false) = runBlocking {
        val key = System.currentTimeMillis()
        loginRepo.getImageCaptcha(ImageCaptchaParam(key))
        loginRepo.validateCaptcha(ValidateCaptchaAndSeedSmsCode(phone = phone, validateCode = server.captchaX(key), validateKey = key))
        val code = server.lastSmsCode(phone)
        val result = if (weChat) {
            val wx = (loginRepo.weChatCallback("oauth-$phone") as NetResult.Success).data
            loginRepo.weChatBindPhoneAndResultToken(phone, code, wx.openId, wx.unionId)
        } else {
            loginRepo.loginWithValidateCode(ValidateCodeLoginParam(code = code, phone = phone, appId = "android-1"))
        }
        check(result is NetResult.Success) { result }
        AccountManager.setLoggedIn(true)
    }

    private fun show(vararg vms: ViewModel, registry: ActivityResultRegistryOwner? = null, content: @Composable () -> Unit) =
        rule.setContent { Themed(*vms, registry = registry, content = content) }

    /** The app's theme, with the given view models where hiltViewModel() looks them up. */
    @Composable
    private fun Themed(vararg vms: ViewModel, registry: ActivityResultRegistryOwner? = null, content: @Composable () -> Unit) {
        val owner = remember {
            object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore()
            }.also { o ->
                vms.forEach { vm ->
                    ViewModelProvider(o.viewModelStore, object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
                    })[vm.javaClass]
                }
            }
        }
        val results = registry ?: LocalActivityResultRegistryOwner.current!!
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalActivityResultRegistryOwner provides results) {
            DcyComposeProjectTheme(content = content)
        }
    }

    /** Answers every launched activity (the login page, the picture picker) with [answer]. */
    private fun registry(answer: () -> Any?) = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, answer())
            }
        }
    }

    private fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    private fun awaitText(text: String) = await { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for [done], running what the main thread has been handed meanwhile. */
    private fun await(done: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
}
