/*
 * Phone-number login screen built with Compose. The typed phone and the agreement shake flag live
 * in remembered state, while the agreement checkbox and the resend countdown come from
 * LoginViewModel flows. Tapping the code button runs requestImageCaptcha, which asks the view
 * model for a captcha; the view model's captchaReadyEvent then opens the image-captcha dialog with
 * the current phone. For WeChat, a tap sends an auth request through WeChatBindHandler, its result
 * flow feeds loginWithWeChat, and the view model's need-bind or device-change events lead to
 * navigation or a confirmation dialog.
 */
package cn.cylemex.user.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.core.wx.WeChatBindResult
import cn.cylemex.customui.ui.shake
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.loginBtnSelect
import cn.cylemex.theme.primaryBlue
import cn.cylemex.user.R
import cn.cylemex.user.data.module.InputType
import cn.cylemex.user.data.module.WeChatCheckEntity
import cn.cylemex.user.ui.component.AgreementCheckbox
import cn.cylemex.user.ui.component.CustomInputField
import cn.cylemex.user.ui.component.LoginButton
import cn.cylemex.user.ui.component.LogoComponent
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import cn.hutool.core.util.PhoneUtil

/**
 * 首页（手机号登录）
 * @param onPasswordLoginClick 密码登录按钮点击回调
 * @param openImageCaptchaDialog 打开图形验证码弹框回调
 * @param modifier 根布局修饰符
 * @param loginViewModel 登录 ViewModel
 * @param wxBindHandler 微信绑定处理器，传入后注册微信授权结果监听
 * @param onNavigateToWeChatBind 微信需绑定手机号时跳转回调
 */
@Composable
fun LoginPhoneScreen(
    onPasswordLoginClick: () -> Unit,
    openImageCaptchaDialog: (String) -> Unit,
    modifier: Modifier = Modifier,
    loginViewModel: LoginViewModel,
    wxBindHandler: WeChatBindHandler? = null,
    /** 微信需要绑定手机号时，跳转到微信绑定页的回调 */
    onNavigateToWeChatBind: (phone: String, wxOpenId: String, wxUnionId: String, isBindWx: Boolean) -> Unit = { _, _, _, _ -> }
) {
    val context = LocalContext.current
    var phone by remember { mutableStateOf("") }
    val agreementPrivacy by loginViewModel.agreementPrivacyFlag.collectAsState()
    var shakeAgreement by remember { mutableStateOf(false) }

    // 更换设备确认弹框
    var showDeviceDiffDialog by remember { mutableStateOf(false) }
    var deviceDiffInfo by remember { mutableStateOf<WeChatCheckEntity?>(null) }

    val downCount by loginViewModel.downCount.collectAsState()
    // Zero means no countdown is running, so the button reads 获取验证码 and is enabled. A value of 45
    // gives 重新获取(45) and disables the button until the count returns to 0.
    val no = downCount.toInt()
    val text = if (no == 0) "获取验证码" else "重新获取($no)"

    // 监听弹图形验证码事件
    LaunchedEffect(Unit) {
        // Keyed on Unit, so one collector runs while the screen is composed. Reading phone inside
        // the lambda goes through the state delegate, so each event sees the phone text as it is
        // at that moment.
        loginViewModel.captchaReadyEvent.collect {
            openImageCaptchaDialog(phone)
        }
    }

    // 监听微信授权结果
    if (wxBindHandler != null) {
        // This flow is collected only when a handler was passed. A null value means there is no
        // pending result, and the effect below returns early.
        val wxResult by wxBindHandler.bindResultFlow.collectAsState()
        // Keyed on the result, so the effect runs again for each new value. A Success code is
        // handed to the view model, an Error is shown as a toast, and a Cancel does nothing.
        LaunchedEffect(wxResult) {
            val result = wxResult ?: return@LaunchedEffect
            when (result) {
                is WeChatBindResult.Success -> {
                    loginViewModel.loginWithWeChat(result.code)
                }
                is WeChatBindResult.Error -> {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
                is WeChatBindResult.Cancel -> {}
            }
            // Runs after every non-null result, including Cancel, once that result has been
            // handled.
            wxBindHandler.clearResult()
        }
    }

    // 监听微信登录 -> 未绑定手机号，跳转微信绑定页
    LaunchedEffect(Unit) {
        loginViewModel.wxNeedBindPhoneEvent.collect {
            // An empty phone with isBindWx true sends the user to the bind page to enter a number.
            // A missing saved open id or union id is passed as an empty string.
            onNavigateToWeChatBind(
                "",
                loginViewModel.getSavedWxOpenId() ?: "",
                loginViewModel.getSavedWxUnionId() ?: "",
                true
            )
        }
    }

    // 监听微信登录 -> 更换设备，弹确认框
    LaunchedEffect(Unit) {
        // Both fields are set here, and the dialog below appears only when the flag is true and
        // the info is non-null.
        loginViewModel.wxDeviceDiffEvent.collect { info ->
            deviceDiffInfo = info
            showDeviceDiffDialog = true
        }
    }

    // 更换设备确认弹框
    if (showDeviceDiffDialog && deviceDiffInfo != null) {
        // The condition just above ensures deviceDiffInfo is non-null in this composition.
        val info = deviceDiffInfo!!
        // Masks the middle four of eleven consecutive digits, so 13812345678 becomes 138****5678.
        // A string with no run of eleven digits is shown unchanged.
        val phoneMasked = info.phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        // Dismissing by tapping outside only hides the dialog. The confirm button rebinds WeChat,
        // passing an empty phone and isBindWx true. The dismiss button rebinds the phone, passing
        // info.phone and isBindWx false.
        AlertDialog(
            onDismissRequest = { showDeviceDiffDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        showDeviceDiffDialog = false
                        // 换绑微信: 手机号为空跳转绑定页, isBindWx=true
                        onNavigateToWeChatBind(
                            "",
                            loginViewModel.getSavedWxOpenId() ?: "",
                            loginViewModel.getSavedWxUnionId() ?: "",
                            true
                        )
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = primaryBlue)
                ) { Text("换绑微信") }
            },
            dismissButton = {
                Button(
                    onClick = {
                        showDeviceDiffDialog = false
                        // 换绑手机: 带该手机号跳转绑定页, isBindWx=false
                        onNavigateToWeChatBind(
                            info.phone,
                            loginViewModel.getSavedWxOpenId() ?: "",
                            loginViewModel.getSavedWxUnionId() ?: "",
                            false
                        )
                    }
                ) { Text("换绑手机") }
            },
            title = { Text("提示") },
            text = {
                Text(
                    "该手机登录过其他账号\n" +
                            "${info.nickname} =>电话:${phoneMasked}\n" +
                            "是否继续登录该账号"
                )
            }
        )
    }

    // Top-aligned column. The weighted spacer further down pushes the WeChat button and the
    // agreement row to the bottom.
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        LogoComponent()

        // Every edit replaces phone, which the captcha request and the captcha-ready collector
        // both read.
        CustomInputField(
            value = phone,
            onValueChange = { phone = it },
            placeholder = "请输入手机",
            type = InputType.PHONE,
            leadingIcon = { Text("+86", modifier = Modifier.padding(end = 8.dp)) },

        )

        Spacer(modifier = Modifier.height(16.dp))

        // The click passes the agreement flag and phone as they are at tap time. Setting the shake
        // flag is the only UI change when the user has not agreed.
        LoginButton(
            text = text,
            onClick = {
                requestImageCaptcha(
                    context, loginViewModel,
                    agreed = agreementPrivacy,
                    phone = phone,
                    onNotAgreed = { shakeAgreement = true }
                )
            },
            containerColor = loginBtnSelect,
            enabled = (no == 0)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 左对齐的 Row（图标在左，文字在右）
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.clickable {
                // 点击跳转到密码登录界面，手机号不会带过去
                onPasswordLoginClick()
            }
        ) {
            Image(
                painter = painterResource(R.drawable.login_pass),
                contentDescription = "账号登录",
                modifier = Modifier.size(14.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "账号登录",
                color = getAppTheme().textPrimary,
                fontSize = 13.sp
            )
        }

        // Takes all the height the other children leave, anchoring the remaining items to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // 微信登录按钮，点击直接调起微信SDK授权
        Image(
            painter = painterResource(R.drawable.login_wx),
            contentDescription = "微信登录",
            modifier = Modifier
                .size(52.dp)
                .clickable {
                    // Uses the same agreement check as requestImageCaptcha: it shakes the checkbox
                    // and shows the same toast.
                    if (!agreementPrivacy) {
                        shakeAgreement = true
                        Toast.makeText(context, "请阅读并勾选页面底部协议", Toast.LENGTH_SHORT).show()
                    } else if (wxBindHandler != null) {
                        // init is called with the current context on every tap, right before the
                        // auth request is sent.
                        wxBindHandler.init(context)
                        wxBindHandler.sendBindAuthRequest()
                    } else {
                        Toast.makeText(context, "微信登录未初始化", Toast.LENGTH_SHORT).show()
                    }
                },
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(26.dp))

        // 最底部协议勾选，带抖动
        AgreementCheckbox(
            checked = agreementPrivacy,
            onCheckedChange = { loginViewModel.setAgreementPrivacy(it) },
            onPrivacyClick = { println("打开隐私政策") },
            onAgreementClick = { println("打开用户协议") },
            modifier = Modifier.shake(shakeAgreement, amplitude = 8.dp) {
                // Resets the flag once the shake finishes, so setting it to true again starts a
                // new shake.
                shakeAgreement = false
            }
        )
    }
}

// 封装请求图形验证码的逻辑
private fun requestImageCaptcha(
    context: Context,
    model: LoginViewModel,
    agreed: Boolean,
    phone: String,
    onNotAgreed: () -> Unit
) {
    // The agreement is checked before the phone, so an unchecked box is reported even when the
    // number is also invalid.
    if (!agreed) {
        onNotAgreed()
        Toast.makeText(context, "请阅读并勾选页面底部协议", Toast.LENGTH_SHORT).show()
        return
    }
    // Any phone that PhoneUtil.isPhone rejects stops the request here with a toast, and no captcha
    // is requested.
    if (!PhoneUtil.isPhone(phone)) {
        Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show()
        return
    }
    // The phone is not passed here. It reaches the captcha dialog later, when the view model emits
    // captchaReadyEvent.
    model.getImageCaptcha()
}
