/*
 * Draws a full-width, 54 dp tall Material 3 button whose colors default to the theme's login
 * colors, so callers only need to pass the label and the click handler.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.loginBtnNormal
import cn.cylemex.theme.textOnPrimary

/**
 * The label keeps fontColor whether or not the button is enabled, because the Text sets its color
 * explicitly; only the container switches to disabledContainerColor.
 */
@Composable
fun LoginButton(
    text: String,
    onClick: () -> Unit,
    containerColor: Color = loginBtnNormal,
    disabledContainerColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    fontColor: Color = textOnPrimary,
) {
    // Content padding is emptied so the 15 sp label is centered within the whole 54 dp height
    // rather than inside the button's default inner insets.
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(54.dp).fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = disabledContainerColor,
        ),
        contentPadding = PaddingValues(),
      ) {
        Text(
            text = text,
            color = fontColor,
            fontSize = 15.sp
        )
    }
}
