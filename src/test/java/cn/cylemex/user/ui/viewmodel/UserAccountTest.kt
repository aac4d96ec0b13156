/*
 * Tests login and account rules through view models and repositories without any page, against a
 * server started fresh for each test and closed after it. setUp wires the repositories by hand on
 * a Retrofit built from the loaded app configuration. View model work runs on the main looper,
 * which idleUntil drives until a condition holds or 10 seconds pass. events collects a flow into a
 * list the test reads.
 */
package cn.cylemex.user.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.network.ApiException
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.ui.startStandInServer
import cn.cylemex.user.data.repository.LoginRepository
import cn.cylemex.user.data.repository.MineRepository
import cn.cylemex.user.di.LoginModule
import cn.cylemex.user.di.UserModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubserver.StubServer

/** Rules and error paths under the user jobs (WeChat login needing a phone, unbinding twice, a rejected token), through the real view models, repositories and Retrofit, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UserAccountTest {
    private lateinit var server: StubServer
    private lateinit var ctx: Application
    private lateinit var tokens: TokenRepository
    private lateinit var local: UserLocalDataSource
    private lateinit var retrofit: Retrofit
    private lateinit var loginRepo: LoginRepository
    private lateinit var mineRepo: MineRepository

    @Before
    fun setUp() {
        server = startStandInServer()
        // Each test begins logged out, so the 401 test can show the flag being cleared.
        AccountManager.setLoggedIn(false)
        ctx = ApplicationProvider.getApplicationContext()
        // Wired as the Hilt component wires them.
        tokens = AppBaseModule.provideTokenRepository(ctx)
        local = AppBaseModule.provideUserLocalDataSource(ctx)
        val appInfo = AppBaseModule.provideAppInfoManager(ctx)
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
    fun weChatNeedsPhone_bindShowsBound_secondUnbindRefused() {
        val vm = LoginViewModel(loginRepo, local)
        // Both collectors start before loginWithWeChat, so an event sent during the call is
        // captured.
        val needPhone = events(vm, vm.wxNeedBindPhoneEvent)
        val logins = events(vm, vm.loginSuccessEvent)
        vm.loginWithWeChat("oauth-code-1")
        idleUntil { needPhone.isNotEmpty() }
        assertEquals("需要绑定手机号", needPhone[0])
        vm.bindWeChatPhone("13800000003", smsCode(vm, "13800000003"))
        idleUntil { logins.isNotEmpty() }

        val account = AccountSettingViewModel(local, mineRepo, loginRepo, tokens)
        // The new view model loads the binding state by itself, and waiting for true shows the
        // bind above reached the server.
        idleUntil { account.isBindWx.value }
        account.confirmUnbind()
        idleUntil { account.unbindResult.value != null }
        assertEquals("解绑成功", account.unbindResult.value)
        assertFalse(account.isBindWx.value)
        assertEquals(emptyList<Any>(), (runBlocking { mineRepo.checkWeChatBindingState("13800000003") } as NetResult.Success).data)
        // Cleared so the next wait sees the second unbind's message rather than the first one.
        account.clearUnbindResult()
        account.confirmUnbind()
        idleUntil { account.unbindResult.value != null }
        // A second unbind must fail, because the account no longer has WeChat bound.
        assertEquals("解绑失败: 当前账号未绑定微信", account.unbindResult.value)
    }

    @Test
    fun rejectedTokenGets401AndLogsOut() {
        // An unknown token is sent with the request. The server's 401 must come back as
        // ApiException code 401 and must also clear the logged-in flag.
        tokens.token = "stale-token"
        AccountManager.setLoggedIn(true)
        val result = runBlocking { loginRepo.getUserInfo() } as NetResult.Failure
        assertEquals(401, (result.exception as ApiException).code)
        assertFalse(AccountManager.isLoggedIn())
    }

    /** Captcha, slider at the piece's true x, and the SMS code the server sent. */
    private fun smsCode(vm: LoginViewModel, phone: String): String {
        val before = System.currentTimeMillis()
        vm.getImageCaptcha()
        val after = System.currentTimeMillis()
        idleUntil { vm.imageCaptchaEntity.value != null }
        // The captcha key is a timestamp taken inside getImageCaptcha, so only milliseconds from
        // before to after are tried, and first throws if none is known to the server.
        vm.validateCaptcha(phone, (before..after).map { server.captchaX(it) }.first { it >= 0 })
        // A countdown of 60 is taken as the sign that the SMS code was sent.
        idleUntil { vm.downCount.value == 60 }
        return server.lastSmsCode(phone)
    }

    private fun <T> events(vm: ViewModel, flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> vm.viewModelScope.launch { flow.collect { list += it } } }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails with IllegalStateException "timed out" once 10 seconds pass; each round idles
            // the main looper and sleeps 10 ms.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
