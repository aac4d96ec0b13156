/*
 * Draws a single-line, rounded, themed outlined text field whose text is owned by the caller
 * through value and onValueChange. The input type picks the keyboard and, for passwords, a mask
 * that an eye icon toggles; other fields can show a clear button instead. The trailing slot uses
 * the caller's trailingIcon first, then the password toggle, then the clear button. Two pieces of
 * local state, clear-button visibility and password reveal, drive those icons across
 * recompositions.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import cn.cylemex.R
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.loginBtnNormal
import cn.cylemex.user.data.module.InputType

@Composable
fun CustomInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    type: InputType = InputType.TEXT,
    leadingIcon: @Composable (() -> Unit)? = null,
    showClear: Boolean = true,
    keyboardOptions: KeyboardOptions? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // The secondary text color serves both as the placeholder color and as the tint for the eye
    // and clear icons.
    val inputBackground = appTheme.inputBackground
    val placeholderColor = appTheme.textSecondary
    val textPrimary = appTheme.textPrimary

    // Remembered without a key, so it is computed from value once; afterwards it changes only
    // through text passed to onTextChange, not when the caller sets value directly.
    var showClearButton by remember { mutableStateOf(showClear && value.isNotEmpty()) }
    var showPassword by remember { mutableStateOf(false) }

    // Keyed on onValueChange and showClear, so a new callback instance rebuilds the wrapper. With
    // showClear true, typing "a" shows the button and deleting back to "" hides it.
    val onTextChange: (String) -> Unit = remember(onValueChange, showClear) {
        { newText ->
            onValueChange(newText)
            showClearButton = showClear && newText.isNotEmpty()
        }
    }

    // A caller-supplied keyboardOptions always wins; only when it is null does the type choose,
    // e.g. PHONE gives the phone keyboard.
    val finalKeyboardOptions = keyboardOptions ?: when (type) {
        InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
        InputType.PASSWORD -> KeyboardOptions(keyboardType = KeyboardType.Password)
        else -> KeyboardOptions(keyboardType = KeyboardType.Text)
    }

    // For PASSWORD the visualTransformation parameter is ignored and masking depends only on
    // showPassword, which starts false, so text starts masked.
    val finalVisualTransformation = if (type == InputType.PASSWORD) {
        if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
    } else {
        visualTransformation
    }

    // The full width and the 56dp height are chained after the caller's modifier. An empty
    // placeholder passes null, so no placeholder is drawn.
    OutlinedTextField(
        value = value,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        placeholder = if (placeholder.isNotEmpty()) {
            { Text(text = placeholder, color = placeholderColor) }
        } else null,
        leadingIcon = leadingIcon,
            trailingIcon = {
                if (trailingIcon !=null){
                    // A caller icon replaces both the password toggle and the clear button, even
                    // for PASSWORD fields.
                    trailingIcon()
                }else if (type == InputType.PASSWORD) {
                    // The open eye is shown while the text is revealed and the closed eye while it
                    // is masked.
                    val icon = if (showPassword) {
                        R.drawable.ic_eye_open
                    } else {
                        R.drawable.ic_eye_close
                    }

                    // Flipping showPassword recomposes the field and swaps
                    // finalVisualTransformation between None and PasswordVisualTransformation.
                    IconButton(onClick = { showPassword = !showPassword }) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            tint = placeholderColor
                        )
                    }
                } else if (showClearButton) {
                    // Reports empty text to the caller and hides the clear button; the field shows
                    // whatever value the caller passes back.
                    IconButton(onClick = { onTextChange("") }) {
                        Icon(Icons.Default.Clear, contentDescription = null, tint = placeholderColor)
                    }
                }
            },
        visualTransformation = finalVisualTransformation,
        keyboardOptions = finalKeyboardOptions,
        singleLine = true,
        shape = RoundedCornerShape(24.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textPrimary,
            unfocusedTextColor = textPrimary,
            focusedContainerColor = inputBackground,
            unfocusedContainerColor = inputBackground,
            disabledContainerColor = inputBackground,
            cursorColor = loginBtnNormal,
            // 隐藏下划线
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            // 占位符颜色
            focusedPlaceholderColor = placeholderColor,
            unfocusedPlaceholderColor = placeholderColor,
        )
    )
}
