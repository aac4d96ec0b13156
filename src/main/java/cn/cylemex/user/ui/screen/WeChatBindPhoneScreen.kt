/*
 * A Compose screen that takes a phone number and an SMS code, then binds or verifies the WeChat
 * login phone through LoginViewModel. phoneEditable picks the mode: when true the number is
 * editable and confirm calls bindWeChatPhone; when false the passed number is shown read-only and
 * confirm calls verifyWeChatPhone. Requesting a code calls getImageCaptcha, and the view model's
 * captchaReadyEvent then passes the current number to openImageCaptchaDialog. downCount drives the
 * countdown label and keeps the code button disabled while it is nonzero. loginSuccessEvent,
 * shared by both modes, marks the account logged in and calls onBindSuccess.
 */
package cn.cylemex.user.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.loginBtnNormal
import cn.cylemex.user.ui.component.CustomInputField
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import cn.hutool.core.util.PhoneUtil

@Composable
fun WeChatBindPhoneScreen(
    onBack: () -> Unit,
    onBindSuccess: () -> Unit,
    openImageCaptchaDialog: (String) -> Unit,
    loginViewModel: LoginViewModel,
    phone: String = "",
    phoneEditable: Boolean = true
) {
    val context = LocalContext.current

    // phone only seeds the saved state, because rememberSaveable keeps the first value across
    // recomposition and configuration changes, so a later change to the phone argument does not
    // reset the field.
    var phoneNumber by rememberSaveable { mutableStateOf(phone) }
    var smsCode by rememberSaveable { mutableStateOf("") }
    // Reading downCount.value in the body ties recomposition to the countdown. Zero means no
    // countdown is running, and the button's enabled state, label and colour all test for it.
    val downCount = loginViewModel.downCount.collectAsState()

    // Each collector is keyed on Unit, so it starts once when the screen enters composition and is
    // cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        loginViewModel.captchaReadyEvent.collect {
            // phoneNumber is a state-backed delegate, so this reads the value at event time rather
            // than at launch, and edits made after the effect started still reach the dialog.
            openImageCaptchaDialog(phoneNumber)
        }
    }

    LaunchedEffect(Unit) {
        loginViewModel.imageCaptchaValidateResult.collect {
            // Only a true result is acted on; a false result gives no feedback from this screen.
            if (it) {
                Toast.makeText(context, "短信验证码已发送", Toast.LENGTH_SHORT).show()
            }
        }
    }

    LaunchedEffect(Unit) {
        loginViewModel.loginSuccessEvent.collect {
            // Both bind and verify end here, so either mode sets the logged-in flag before handing
            // control to onBindSuccess.
            AccountManager.setLoggedIn(true)
            Toast.makeText(context, "微信绑定成功", Toast.LENGTH_SHORT).show()
            onBindSuccess()
        }
    }

    // 页面内容
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = if (phoneEditable) "绑定微信登录手机号" else "检验微信绑定手机号",
            color = appTheme.textPrimary,
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // 手机号输入框
        if (phoneEditable) {
            CustomInputField(
                value = phoneNumber,
                onValueChange = { phoneNumber = it },
                placeholder = "请输入手机号"
            )
        } else {
            // The field is disabled and its onValueChange does nothing, so in verify mode
            // phoneNumber stays equal to the passed phone. The disabled colours keep the number
            // readable in the primary text colour.
            OutlinedTextField(
                value = phoneNumber,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = false,
                placeholder = { Text(text = "请输入手机号") },
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = appTheme.textPrimary,
                    disabledContainerColor = appTheme.inputBackground
                )
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 短信验证码输入框
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomInputField(
                value = smsCode,
                onValueChange = { smsCode = it },
                modifier = Modifier.weight(1f),
                placeholder = "请输入短信验证码"
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 获取验证码按钮
            Button(
                onClick = {
                    if (!PhoneUtil.isPhone(phoneNumber)) {
                        // The number is checked before any captcha request, so
                        // openImageCaptchaDialog only receives numbers that passed
                        // PhoneUtil.isPhone.
                        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                        return@Button
                    }
                    if (downCount.value == 0) {
                        // The zero check repeats the enabled condition, reading downCount at click
                        // time.
                        loginViewModel.getImageCaptcha()
                    }
                },
                enabled = downCount.value == 0,
                colors = ButtonDefaults.buttonColors(
                    containerColor = loginBtnNormal,
                    disabledContainerColor = appTheme.textTertiary
                )
            ) {
                // For example, with downCount at 45 the button reads "重新获取(45)" in the primary
                // colour on the disabled container colour.
                Text(
                    text = if (downCount.value == 0) "获取验证码" else "重新获取(${downCount.value})",
                    color = if (downCount.value == 0) appTheme.surface else appTheme.textPrimary,
                    fontSize = 12.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // 确认按钮
        Button(
            onClick = {
                if (!PhoneUtil.isPhone(phoneNumber)) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                    return@Button
                } else if (smsCode.length != 6) {
                    // Only the length is checked, so six characters of any kind pass, while five
                    // or seven stop here.
                    Toast.makeText(context, "请输入6位短信验证码", Toast.LENGTH_SHORT).show()
                    return@Button
                }
                if (phoneEditable) {
                    // The phoneEditable flag that picked the input field also picks the view model
                    // call, so the title, button text and request always describe the same mode.
                    loginViewModel.bindWeChatPhone(phoneNumber, smsCode)
                } else {
                    loginViewModel.verifyWeChatPhone(phoneNumber, smsCode)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = loginBtnNormal
            )
        ) {
            Text(
                text = if (phoneEditable) "绑定并登录" else "验证并登录",
                color = appTheme.surface,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 底部提示信息
        Text(
            text = "绑定手机号即表示您同意相关服务协议",
            color = appTheme.textTertiary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
