/*
 * Composable password-reset form with a title, a phone-or-account field, a verification-code field
 * with a button beside it, and a bottom button. Two remembered string states hold the typed text.
 * Each field reads its state and writes back through onValueChange, so every keystroke triggers a
 * recomposition that shows the new value.
 */
package cn.cylemex.user.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.appTheme
import cn.cylemex.theme.loginBtnNormal
import cn.cylemex.user.data.module.InputType
import cn.cylemex.user.ui.component.CustomInputField
import cn.cylemex.user.ui.viewmodel.LoginViewModel

/**
 * 忘记密码页：输入手机或账号以及验证码。
 *
 * 组件：使用统一的 CustomInputField。
 */
@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    loginViewModel: LoginViewModel
) {
    // remember keeps the text across recompositions only. It starts empty, and nothing here trims
    // or validates it.
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }

    // The 16dp padding is chained after the caller's modifier, so any size the caller sets
    // includes the padding.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("通过账号重置密码", fontSize = 24.sp)
        Spacer(modifier = Modifier.height(24.dp))
        // 输入手机号或账号
        CustomInputField(
            value = phone.value,
            onValueChange = { phone.value = it },
            placeholder = "请输入手机或账号",
            type = InputType.PHONE
        )

        Spacer(modifier = Modifier.height(16.dp))
        // 验证码输入 + 按钮
        Row(verticalAlignment = Alignment.CenterVertically) {
            // fillMaxWidth(0.6f) takes 60 percent of the row's width. In a 360dp row that gives
            // the field 216dp, the spacer 8dp and the button the remaining 136dp.
            CustomInputField(
                value = code.value,
                onValueChange = { code.value = it },
                modifier = Modifier.fillMaxWidth(0.6f),
                placeholder = "请输入验证码",
                type = InputType.PHONE
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The container colours are transparent, so the visible fill is the divider-coloured
            // rounded background drawn by the modifier, with zero content padding.
            Button(onClick = {}, modifier = Modifier.height(54.dp).fillMaxWidth().background(appTheme.divider,
                shape = RoundedCornerShape(8.dp)), colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent), contentPadding = PaddingValues()) {
            }
        }
        // The bottom button uses the same transparent-container technique, with loginBtnNormal and
        // 25dp corners on a 54dp height, which makes the ends almost fully round.
        Spacer(modifier = Modifier.height(32.dp))
        // 底部按钮
        Button(onClick = {}, modifier = Modifier.height(54.dp).fillMaxWidth().background(loginBtnNormal, shape = RoundedCornerShape(25.dp)), colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent), contentPadding = PaddingValues()) {
        }

    }
}
