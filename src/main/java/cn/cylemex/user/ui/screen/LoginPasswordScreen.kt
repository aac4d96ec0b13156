/*
 * Renders a password sign-in form as one vertical column: logo, an account field, a password
 * field, a sign-in button, two text links, then a WeChat icon and an agreement checkbox pushed
 * toward the bottom. The account text, password text and checkbox state live only in this
 * composable's remembered state, and each child writes back through its change callback. The two
 * links pass control to the caller through onPhoneLoginClick and onForgotPasswordClick, so
 * navigation happens outside this function.
 */
package cn.cylemex.user.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.AppTheme
import cn.cylemex.user.R
import cn.cylemex.user.data.module.InputType
import cn.cylemex.user.ui.component.AgreementCheckbox
import cn.cylemex.user.ui.component.CustomInputField
import cn.cylemex.user.ui.component.LoginButton
import cn.cylemex.user.ui.component.LogoComponent
import cn.cylemex.user.ui.viewmodel.LoginViewModel

/**
 * 密码登录页面
 *
 * 交互逻辑：
 * 1. 手机登录/忘记密码 → 调用对应回调
 */
@Composable
fun LoginPasswordScreen(
    onPhoneLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    modifier: Modifier = Modifier,
    loginViewModel: LoginViewModel
) {
    // Held with remember, not rememberSaveable, so the typed account survives recomposition but is
    // lost when the screen leaves composition or the activity is recreated.
    var phoneInput by remember { mutableStateOf("") }
    // Same lifetime as the account text; any masking of the characters is left to CustomInputField
    // through InputType.PASSWORD.
    var passwordInput by remember { mutableStateOf("") }
    // Starts unchecked on every fresh composition; only AgreementCheckbox's callback changes it.
    var agreementChecked by remember { mutableStateOf(false) }

    // The caller's modifier comes first and the 16 dp padding is added inside it, so any size the
    // caller sets includes that padding.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Logo与标题模块
        LogoComponent()

        // 手机号或账号输入框
        CustomInputField(
            value = phoneInput,
            onValueChange = { phoneInput = it },
            placeholder = "请输入手机或账号",
            type = InputType.PHONE,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 密码输入框
        CustomInputField(
            value = passwordInput,
            onValueChange = { passwordInput = it },
            placeholder = "请输入账号密码",
            type = InputType.PASSWORD,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 登录按钮（点击暂无处理）
        LoginButton(
            text = "登 录",
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 手机登录/忘记密码导航
        Row(
            modifier = Modifier.fillMaxWidth(0.95f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The clickable sits on the Text itself, so the tap target is only the text's own
            // bounds.
            Text(
                text = "手机登录",
                color = AppTheme.textPrimary,
                fontSize = 12.sp,
                modifier = Modifier.clickable(onClick = onPhoneLoginClick)
            )

            Text(
                text = "忘记密码",
                color = AppTheme.textSecondary,
                fontSize = 12.sp,
                modifier = Modifier.clickable(onClick = onForgotPasswordClick)
            )
        }

        // Takes whatever height is left in the column, pushing the icon and the agreement row to
        // the bottom; this needs the caller to give the column a bounded height.
        Spacer(modifier = Modifier.weight(1f))

        // 微信登录图标
        Image(
            painter = painterResource(id = R.drawable.ic_wechat_login),
            contentDescription = "微信登录",
            modifier = Modifier.size(52.dp),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.height(26.dp))

        // 协议勾选区域
        AgreementCheckbox(
            checked = agreementChecked,
            onCheckedChange = { agreementChecked = it },
            onPrivacyClick = { println("打开隐私政策") },
            onAgreementClick = { println("打开用户协议") },
        )
    }
}
