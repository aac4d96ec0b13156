/*
 * Hosts the login flow as a nested navigation graph inside a Scaffold, with one LoginViewModel
 * handed to every sub-page so that captcha, phone and login state carry across pages. Two
 * collectors run for as long as the screen is composed. One turns view-model effects into toasts,
 * and the other turns login-success events into an exit through onLoginSuccess. When bindType is 1
 * and a phone is prefilled, the WeChat bind page is pushed with the stored WeChat ids and a locked
 * phone field. The image-captcha dialog is its own route, and its "next" argument decides where
 * verification leads.
 */
package cn.cylemex.user.ui.screen

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.theme.appTheme
import cn.cylemex.user.R
import cn.cylemex.user.ui.component.ImageDragVerifyDialog
import cn.cylemex.user.ui.router.CodeInputEnum
import cn.cylemex.user.ui.router.LoginScreenRouter
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay

/**
 * 统一承接登录、验证码输入、忘记密码和微信绑定手机号等子页面。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onLoginSuccess: () -> Unit,
    wxBindHandler: WeChatBindHandler? = null,
    bindType: Int = 0,
    prefillPhone: String = ""
) {
    // Belongs to this screen only, so the sub-pages' back stack is separate from the caller's
    // navigation.
    val navController = rememberNavController()
    // Called outside the NavHost, so it binds to the caller's ViewModelStoreOwner; every
    // destination below gets this same instance instead of a per-entry one.
    val loginViewModel: LoginViewModel = hiltViewModel()

    // This is read as State, so it is recomputed whenever the back stack changes. It is true only
    // when the current route string is exactly "phone", and the back button uses it to pick
    // between leaving the flow and popping one page.
    val isPop =
        navController.currentBackStackEntryAsState().value?.destination?.route == "phone"

    val context = LocalContext.current
    // Keyed on Unit, so it starts once and is cancelled only when LoginScreen leaves the
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        loginViewModel.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
                is UiEffect.ShowDialog -> {
                }
            }
        }
    }
    // This runs apart from the toast collector, so neither stream waits on the other. Each
    // emission shows a toast and then calls onLoginSuccess; on the WeChat bind page that page's
    // own collector does both.
    LaunchedEffect(Unit) {
        loginViewModel.loginSuccessEvent.collect {
            // The destination is checked when each event arrives, not when collection starts. For
            // example, a success on the verification-code page shows the toast and exits, while
            // the same event on the bind page is ignored here.
            if (navController.currentDestination?.route == LoginScreenRouter.WeChatBindRouter.router) return@collect
            LogUtils.d("收到了通知")
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
            onLoginSuccess()
        }
    }
    // This is read only by the bind-type effect below, to fetch the stored WeChat open id and
    // union id.
    val userSource = UserLocalDataSource(context)

    // bindType 为 1 且有预填手机号时，进入微信绑定页面，手机号不可修改
    LaunchedEffect(bindType) {
        // Keyed on bindType alone, so a change to prefillPhone by itself does not rerun this
        // check. An empty phone skips the bind page even when bindType is 1.
        if (bindType == 1 && prefillPhone.isNotEmpty()) {
            // Navigation happens only after this pause. If the screen leaves composition first,
            // the coroutine is cancelled and nothing is pushed.
            delay(300)
            // Missing stored ids become empty strings, so the route is always built with all four
            // arguments.
            val wxOpenId = (userSource.getWxOpenId()).orEmpty()
            val wxUnionId = (userSource.getWxUnionId()).orEmpty()

            // The last argument, false, becomes the bind page's phoneEditable. The page is pushed
            // above the account-login start page, so popping from it lands there.
            navController.navigate(
                LoginScreenRouter.WeChatBindRouter.createRoute(
                    prefillPhone,
                    wxOpenId,
                    wxUnionId,
                    false
                )
            )
        }
    }
    Scaffold(
        modifier = Modifier.background(appTheme.surface),
        topBar = {
            TopAppBar(
                title = {
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (isPop) {
                                // This leaves the whole login flow through the caller instead of
                                // popping the inner controller.
                                onBack()
                            } else {
                                // This removes only the top inner page, such as the code page or
                                // the forgot-password page.
                                navController.popBackStack()
                            }
                        }
                    ) {
                        Icon(painter = painterResource(id = R.drawable.xml_back), contentDescription = "返回", tint = appTheme.textPrimary)
                    }
                }
            )
        },
    ) { paddingValues ->
        NavHost(
            navController = navController,
            startDestination = LoginScreenRouter.AccountLoginRouter.router,
            modifier = Modifier.padding(paddingValues)
                .background(appTheme.surface)
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            // 密码登录页面
            composable(LoginScreenRouter.PasswordLoginRouter.router) {
                // Choosing phone login here pushes a new account-login entry rather than popping.
                // Each switch between the two modes adds to the stack, and back retraces them.
                LoginPasswordScreen(
                    onPhoneLoginClick = {
                        navController.navigate(LoginScreenRouter.AccountLoginRouter.router)
                    },
                    onForgotPasswordClick = {
                        navController.navigate(LoginScreenRouter.ForgotPasswordRouter.router)
                    },
                    loginViewModel = loginViewModel
                )
            }

            // 账号登录页面
            composable(LoginScreenRouter.AccountLoginRouter.router) {
                // The captcha dialog opened from here carries LOGIN_CODE_INPUT, which is the only
                // value that leads on to the code-input page after verification.
                LoginPhoneScreen(
                    onPasswordLoginClick = {
                        navController.navigate(LoginScreenRouter.PasswordLoginRouter.router)
                    },
                    openImageCaptchaDialog = { phone ->
                        navController.navigate(
                            LoginScreenRouter.ImageCaptchaDialogRouter.createRoute(
                                phone,
                                CodeInputEnum.LOGIN_CODE_INPUT
                            )
                        )
                    },
                    loginViewModel = loginViewModel,
                    wxBindHandler = wxBindHandler,
                    onNavigateToWeChatBind = { phone, wxOpenId, wxUnionId, isPhoneEditable ->
                        // 跳转到微信绑定页面
                        navController.navigate(
                            LoginScreenRouter.WeChatBindRouter.createRoute(
                                phone,
                                wxOpenId,
                                wxUnionId,
                                isPhoneEditable
                            )
                        )
                    }
                )
            }

            // 忘记密码页面
            composable(LoginScreenRouter.ForgotPasswordRouter.router) {
                // The same shared view model is passed here, so any state the view model holds is
                // the same one the login pages use.
                ForgotPasswordScreen(
                    onBack = { navController.popBackStack() },
                    loginViewModel = loginViewModel
                )
            }

            // 图形验证码弹窗
            composable(
                route = LoginScreenRouter.ImageCaptchaDialogRouter.router,
                arguments = listOf(
                    navArgument("phone") { type = NavType.StringType },
                    navArgument("next") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val phone = backStackEntry.arguments?.getString("phone").orEmpty()
                // The raw string from the route is parsed by CodeInputEnum.from, and the result is
                // handed to the dialog as its starting value.
                val nextRaw = backStackEntry.arguments?.getString("next")
                val next = CodeInputEnum.from(nextRaw)
                // The onVerify parameters phone and next shadow the route values and hold whatever
                // the dialog reports. The dialog is popped before navigating so it never stays
                // under the next page. Trace: account login, then dialog(LOGIN_CODE_INPUT), then
                // verify, then pop back to account login, then push the code page. Back from the
                // code page returns to account login.
                ImageDragVerifyDialog(
                    onDismiss = {
                        navController.popBackStack()
                    },
                    onVerify = { phone, next ->
                        navController.popBackStack()
                        // 根据 CodeInputEnum 进行不同的处理
                        when (next) {
                            // Any other value, such as NONE, only closes the dialog, returning to
                            // the page that opened it.
                            CodeInputEnum.LOGIN_CODE_INPUT -> {
                                // 跳转到验证码输入页面
                                navController.navigate(
                                    LoginScreenRouter.VerificationCodeInputRouter.createRoute(
                                        phone
                                    )
                                )
                            }
                            else -> {
                            }
                        }

                    },
                    loginViewModel = loginViewModel,
                    phone = phone,
                    next = next
                )
            }

            // 验证码输入页面
            composable(
                route = LoginScreenRouter.VerificationCodeInputRouter.router,
                arguments = listOf(navArgument("phone") { type = NavType.StringType })
            ) { backStackEntry ->
                val phone = backStackEntry.arguments?.getString("phone").orEmpty()
                // 重新获取: a fresh captcha is requested and the dialog reopens with NONE, so
                // confirming it only returns to this page.
                VerificationCodeInputScreen(
                    phone = phone,
                    openImageCaptchaDialog = { clickedPhone ->
                        loginViewModel.getImageCaptcha()
                        navController.navigate(
                            LoginScreenRouter.ImageCaptchaDialogRouter.createRoute(
                                clickedPhone,
                                CodeInputEnum.NONE
                            )
                        )
                    },
                    loginViewModel = loginViewModel
                )
            }

            // 微信绑定手机号页面
            composable(
                route = LoginScreenRouter.WeChatBindRouter.router,
                arguments = listOf(
                    navArgument("phone") { type = NavType.StringType },
                    navArgument("openId") { type = NavType.StringType },
                    navArgument("unionId") { type = NavType.StringType },
                    navArgument("phoneEditable") { type = NavType.BoolType }
                )
            ) { backStackEntry ->
                val arg = backStackEntry.arguments
                // An absent phone argument becomes an empty string instead of null.
                val phoneArg = arg?.getString("phone").orEmpty()
                // The true fallback applies only when the entry has no argument bundle at all.
                // With a bundle, the BoolType argument is read directly, so the bind-type path's
                // false locks the phone.
                val isEditable = arg?.getBoolean("phoneEditable") ?: true
                // A successful bind exits the flow directly through onLoginSuccess. Its captcha
                // dialog uses NONE, so verifying there just returns to this page.
                WeChatBindPhoneScreen(
                    onBack = { navController.popBackStack() },
                    onBindSuccess = { onLoginSuccess() },
                    openImageCaptchaDialog = { phone ->
                        navController.navigate(
                            LoginScreenRouter.ImageCaptchaDialogRouter.createRoute(
                                phone,
                                CodeInputEnum.NONE
                            )
                        )
                    },
                    loginViewModel = loginViewModel,
                    phone = phoneArg,
                    phoneEditable = isEditable
                )
            }
        }
    }
}
