/*
 * Shows a themed confirm/cancel dialog in Jetpack Compose. The public composable wraps a Material3
 * BasicAlertDialog and passes every styling argument through to a private content composable. It
 * converts the integer button height to Dp first, while the font size stays an Int until each Text
 * turns it into sp. The content stacks the title, the body text and a row of buttons from top to
 * bottom, and it shows the dismiss button only when both its label and its callback are non-null.
 */
package cn.cylemex.customui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 *
 * 自定义Dialog(内置主题适配)
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    confirmText: String,
    dismissText: String?,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)?,
    confirmButtonColor: Color = primaryRed,
    dismissButtonColor: Color = appTheme.border,
    buttonFontSize: Int = 14,
    buttonHeight: Int = 36,
    contentColor: Color = appTheme.textPrimary,
    backgroundColor: Color = appTheme.surface,
    dialogShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
) {
    // onDismissRequest fires on an outside tap or back press and is separate from onDismiss, which
    // only the dismiss button calls, so a caller wanting every path to close the dialog must
    // handle both.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest
    ) {
        AlertDialogContent(
            title = title,
            text = text,
            dismissText = dismissText,
            confirmText = confirmText,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            backgroundColor = backgroundColor,
            dialogShape = dialogShape,
            contentPadding = contentPadding,
            dismissButtonColor = dismissButtonColor,
            confirmButtonColor = confirmButtonColor,
            contentColor = contentColor,
            buttonFontSize = buttonFontSize,
            buttonHeight = buttonHeight.dp
        )
    }
}

/**
 * This opt-in marker makes the function itself require opting in to the experimental Material3
 * API, so any new caller inside this file must opt in as well.
 */
@ExperimentalMaterial3Api
@Composable
private fun AlertDialogContent(
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    dismissText: String?,
    confirmText: String,
    onDismiss: (() -> Unit)?,
    onConfirm: () -> Unit,
    backgroundColor: Color,
    dialogShape: RoundedCornerShape,
    contentPadding: PaddingValues,
    dismissButtonColor: Color,
    confirmButtonColor: Color,
    contentColor: Color,
    buttonFontSize: Int,
    buttonHeight: Dp,
) {
    // The background is drawn with the shape before the padding is applied, so contentPadding
    // insets the children inside the coloured rounded surface instead of shrinking it.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(backgroundColor, dialogShape)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        title()
        // Gives 8dp between the title and the body, while the larger 16dp gap below separates the
        // body from the buttons.
        Spacer(modifier = Modifier.height(8.dp))
        text()
        Spacer(modifier = Modifier.height(16.dp))
        // Each button takes weight 1f, so two buttons split the width equally after the 12dp gap,
        // for example 300dp gives 144dp each, and a lone confirm button fills the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // If only one of the label and the callback is given, the button is silently left out;
            // the null checks also let dismissText be passed as a non-null String.
            if (onDismiss != null && dismissText != null) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f)
                        .height(buttonHeight),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = dismissButtonColor,
                        contentColor = contentColor
                    )
                ) {
                    Text(
                        text = dismissText,
                        fontSize = buttonFontSize.sp
                    )
                }
            }
            // The confirm label always uses appTheme.surface, so contentColor affects only the
            // dismiss button and backgroundColor overrides do not change this text.
            TextButton(
                onClick = onConfirm,
                modifier = Modifier.weight(1f)
                    .height(buttonHeight),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = confirmButtonColor,
                    contentColor = appTheme.surface
                )
            ) {
                // buttonFontSize is read as scaled pixels, so the default 14 becomes 14.sp and
                // follows the user's system font scale.
                Text(
                    text = confirmText,
                    fontSize = buttonFontSize.sp
                )
            }
        }
    }
}
