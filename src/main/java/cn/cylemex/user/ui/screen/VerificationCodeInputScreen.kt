/*
 * Shows a six-cell verification code entry for the given phone number and logs in once six digits
 * are typed. One remembered TextFieldValue holds the code and cursor. An invisible BasicTextField
 * edits it from the soft keyboard, and the six boxes only draw it. The row and the boxes share a
 * FocusRequester to focus that hidden field. The resend button follows loginViewModel.downCount
 * and opens the image-captcha dialog through openImageCaptchaDialog instead of requesting a code
 * itself.
 */
package cn.cylemex.user.ui.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.loginBtnNormal
import cn.cylemex.theme.loginBtnSelect
import cn.cylemex.theme.primaryRed
import cn.cylemex.theme.textOnPrimary
import cn.cylemex.user.ui.component.LogoComponent
import cn.cylemex.user.ui.viewmodel.LoginViewModel

import com.blankj.utilcode.util.DeviceUtils

@Composable
fun VerificationCodeInputScreen(
    phone: String,
    openImageCaptchaDialog: (String) -> Unit,
    loginViewModel: LoginViewModel
) {
    // This single value feeds both the boxes and the hidden field; it keeps the selection as well
    // as the text, so tapping a box can move the real cursor.
    var state by remember { mutableStateOf(TextFieldValue("", TextRange.Zero)) }
    val requester = remember { FocusRequester() }

    // A downCount of zero means no countdown is running; it decides both the button label and
    // whether the button is enabled.
    val downCount = loginViewModel.downCount.collectAsState().value
    // For example, downCount 42 gives the label 重新获取(42), and 0 gives 获取验证码.
    val downCountNumber = if (downCount == 0) "获取验证码" else "重新获取($downCount)"

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The masked number drops characters 3 to 6, so an 11-digit phone shows three digits, four
        // asterisks, then the last four digits; substring(7) needs a phone at least seven
        // characters long.
        LogoComponent()

        // 手机号
        Text(
            text = phone.substring(0, 3) + "****" + phone.substring(7),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 20.dp),
            fontSize = 14.sp,
        )

        Spacer(Modifier.height(8.dp))
        // 验证码输入
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { requester.requestFocus() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cells are positional. With text "123", cells 0–2 are filled, cell 3 is current and
            // gets the 2dp border, and cells 4–5 keep the 1dp border.
            for (i in 0 until 6) {
                val isCurrent = state.text.length == i
                val isFilled = state.text.length > i
                val boxBorder = if (isCurrent) 2.dp else 1.dp
                val shape = RoundedCornerShape(8.dp)

                // 根据当前位置或已输入来设置边框颜色
                val borderColor = when {
                    // The current cell and filled cells share primaryRed and differ only in border
                    // width; only empty cells after the current one use the theme border colour.
                    isCurrent -> primaryRed
                    isFilled -> primaryRed
                    else -> getAppTheme().border
                }

                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .border(boxBorder, borderColor, shape)
                        .clickable {
                            // The cursor is clamped to the end of the text, so it never lands past
                            // the typed digits; with text "12", tapping cell 4 puts the cursor at
                            // 2.
                            val newCursor = if (i > state.text.length) state.text.length else i
                            // Only the selection changes here; the text is kept, and the hidden
                            // field picks up the new cursor through the shared state.
                            state = state.copy(selection = TextRange(newCursor))
                            requester.requestFocus()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Cells past the text length stay blank, so an index out of range is never
                    // read.
                    val displayText = if (state.text.length > i) state.text[i].toString() else ""
                    Text(
                        text = displayText,
                        color = if (isFilled) getAppTheme().textPrimary else getAppTheme().textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // The button is enabled only when no countdown runs; clicking it passes the phone to the
        // dialog callback.
        Button(
            onClick = {
                openImageCaptchaDialog(phone)
            },
            enabled = downCount == 0,
            colors = ButtonDefaults.buttonColors(
                containerColor = loginBtnNormal,
                disabledContainerColor = loginBtnSelect
            )
        ) {
            Text(downCountNumber, color = textOnPrimary)
        }
    }

    // BasicTextField 负责处理软键盘输入和删除
    BasicTextField(
        value = state,
        onValueChange = { newVal ->
            // 只保留数字，最多 6 位
            val digits = newVal.text.filter { it.isDigit() }.take(6)
            val newCursor = newVal.selection.start.coerceAtMost(digits.length)
            val textChanged = digits != state.text
            state = TextFieldValue(digits, TextRange(newCursor))
            if (state.text.length == 6 && textChanged) {
                // This runs when an edit of the text leaves six digits in the field. The device's
                // Android ID is sent along with the code and phone.
                val androidID = DeviceUtils.getAndroidID()
                // textChanged compares against the state from before this edit, so a
                // selection-only change on a full field, such as tapping a box, does not send the
                // login again. Pasting "12a3456789" filters to "123456" and triggers it once.
                loginViewModel.loginWithValidateCode(state.text, phone, androidID)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(0.dp) // 不显示
            .alpha(0f)
            .focusRequester(requester),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        )
    )

}
