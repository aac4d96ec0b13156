/*
 * Activity and screen that confirm an account action by SMS code. The activity reads from_type and
 * phone from its intent, sets up edge-to-edge bars for the current mode and shows
 * VerificationOperationScreen, which talks to LoginViewModel. The get-code button asks the view
 * model for an image captcha, captchaReadyEvent then opens ImageDragVerifyDialog, and downCount
 * drives the button's countdown. The confirm button calls cancelAccount only for a six-character
 * code with from_type 4; toasts come from uiEffect, and cancelAccountEvent shows a notice and
 * leaves through onBack.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.router.CommonRouterPath
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.loginBtnSelect
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.ui.component.CustomInputField
import cn.cylemex.user.ui.component.ImageDragVerifyDialog
import cn.cylemex.user.ui.component.LoginButton
import cn.cylemex.user.ui.router.CodeInputEnum
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * 验证绑定手机号后执行操作的页面。from_type 指定操作（目前仅 4：注销账号），phone 为绑定的手机号。
 */
@AndroidEntryPoint
@Route(path = CommonRouterPath.VERIFICATION_OPERATION)
class VerificationOperationActivity : Hilt_VerificationOperationActivity() {

    companion object {
        /** 注销账号 */
        const val FROM_TYPE_CANCEL_ACCOUNT = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent bars either way; the dark style is chosen in dark mode so bar icons stay
        // readable.
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )
        // Without extras, fromType is 0 and phone is empty, so the confirm button never calls
        // cancelAccount.
        val fromType = intent.getIntExtra("from_type", 0)
        val phone = intent.getStringExtra("phone") ?: ""

        setContent {
            DcyComposeProjectTheme {
                // onBack finishes the activity, both from the top bar and after
                // cancelAccountEvent.
                VerificationOperationScreen(fromType, phone, onBack = { finish() })
            }
        }
    }
}

/**
 * 短信验证码与登录相同：先拖动滑块（图形验证码），通过后服务端发送短信。
 */
@Composable
fun VerificationOperationScreen(fromType: Int, phone: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val loginViewModel: LoginViewModel = hiltViewModel()
    // The typed code survives configuration changes; the captcha flag is plain remember and resets
    // to hidden.
    var smsCode by rememberSaveable { mutableStateOf("") }
    var showCaptcha by remember { mutableStateOf(false) }
    val downCount by loginViewModel.downCount.collectAsState()

    // Keyed on Unit, so each collector starts once when the screen enters composition and is
    // cancelled when it leaves, not on recomposition.
    LaunchedEffect(Unit) {
        loginViewModel.uiEffect.collect { effect ->
            if (effect is UiEffect.ShowToast) {
                Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    LaunchedEffect(Unit) {
        // Only raises the flag; the dialog below appears on the next recomposition.
        loginViewModel.captchaReadyEvent.collect { showCaptcha = true }
    }
    LaunchedEffect(Unit) {
        loginViewModel.cancelAccountEvent.collect {
            Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show()
            onBack()
        }
    }

    if (showCaptcha) {
        // Both callbacks just hide the dialog; the values passed to onVerify are ignored here.
        ImageDragVerifyDialog(
            onDismiss = { showCaptcha = false },
            onVerify = { _, _ -> showCaptcha = false },
            phone = phone,
            next = CodeInputEnum.NONE,
            loginViewModel = loginViewModel
        )
    }

    Scaffold(topBar = { CommonTopAppBar(title = "验证手机号", onBack = onBack) }) { pv ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pv)
                .background(appTheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Masks the middle four of eleven digits: 12345678901 is shown as 123****8901. Every
            // eleven-digit run is masked, and a phone with no such run is shown unchanged.
            Text(
                text = "请验证绑定的手机号 " + phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2"),
                color = appTheme.textPrimary,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            CustomInputField(
                value = smsCode,
                onValueChange = { smsCode = it },
                placeholder = "请输入短信验证码"
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Disabled while downCount is nonzero, showing the remaining count; at 0 it is enabled
            // again and requests a new image captcha.
            LoginButton(
                text = if (downCount == 0) "获取验证码" else "重新获取($downCount)",
                onClick = { loginViewModel.getImageCaptcha() },
                containerColor = loginBtnSelect,
                enabled = downCount == 0
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Only the length is checked, so any six characters pass; with a from_type other than
            // 4 the tap does nothing after the check.
            LoginButton(
                text = "确认注销",
                onClick = {
                    if (smsCode.length != 6) {
                        Toast.makeText(context, "请输入6位短信验证码", Toast.LENGTH_SHORT).show()
                    } else if (fromType == VerificationOperationActivity.FROM_TYPE_CANCEL_ACCOUNT) {
                        loginViewModel.cancelAccount(phone, smsCode)
                    }
                },
                containerColor = primaryRed
            )
        }
    }
}
