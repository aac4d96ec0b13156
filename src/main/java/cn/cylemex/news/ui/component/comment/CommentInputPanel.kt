/*
 * Provides a one-row comment composer: a text field that takes focus when it enters composition,
 * and a fixed-size send button beside it. The draft lives in local remembered state. The button is
 * enabled only while the draft has a non-blank character, and clicking it passes the trimmed text
 * to onSend. The draft stays in the field after a send.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryRed

/**
 * The placeholder shows only while the field is empty. onSend gets the text with leading and
 * trailing whitespace removed, so "  hi " arrives as "hi".
 */
@Composable
fun CommentInputPanel(
    placeholder: String = "写下你的评论...",
    onSend: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Held with remember, so the draft survives recomposition but is lost when the panel leaves
    // composition or the configuration changes.
    val commentText = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    
    // Keyed on Unit, so focus is requested once per entry into composition rather than on every
    // recomposition. Effects run after composition is applied, so the requester is already
    // attached to the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the row grows
    // with the field's lines, up to three.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 输入框
        TextField(
            value = commentText.value,
            onValueChange = { commentText.value = it },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .padding(0.dp)
                .background(getAppTheme().inputBackground,RoundedCornerShape(4.dp)),
            textStyle = TextStyle(
                color = getAppTheme().textPrimary,
                fontSize = 14.sp
            ),
            placeholder = {
                Text(
                    text = placeholder,
                    color = getAppTheme().textTertiary,
                    fontSize = 14.sp
                )
            },
            maxLines = 3,
            minLines = 1,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            ),
            shape = RoundedCornerShape(4.dp)
        )
        
        Spacer(modifier = Modifier.width(15.dp))
        
        // 发送按钮
        val isSendEnabled = commentText.value.isNotBlank()
        // The enabled flag and the check in onClick use the same isNotBlank test, so a draft such
        // as "   " leaves the button disabled and never reaches onSend.
        Button(
            onClick = {
                if (commentText.value.isNotBlank()) {
                    onSend(commentText.value.trim())
                }
            },
            modifier = Modifier
                .width(60.dp)
                .height(35.dp),
            enabled = isSendEnabled,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor =  primaryRed
            ),
            contentPadding = PaddingValues(0.dp),
            content = ComposableSingletons.CommentInputPanelKt.sendButtonText
        )
    }
}
