/*
 * Draws a consent row: a circular selection button and a sentence in which two bracketed titles
 * can be tapped as links. The caller owns the checked value. The outer row and the button report
 * changes only through onCheckedChange, so the caller must pass the new value back before the
 * display changes. The sentence is an annotated string with tagged ranges. Text saves each layout
 * result into remembered state, and the tap handler uses that layout to turn a tap point into a
 * character offset, finds the tag at that offset and calls the matching link callback.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import cn.cylemex.customui.check.CircularSelectionButton
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.loginBtnNormal

/**
 * Tap hit-testing reads the layout held in this instance's remembered textLayoutResultState, so a
 * tap before the first layout does nothing.
 */
@Composable
fun AgreementCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onPrivacyClick: () -> Unit,
    onAgreementClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = getAppTheme()
    // 保存文本布局结果用于点击测试
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The sentence is rebuilt on each recomposition, and only the tagged ranges drive link taps.
    // The plain words 同意 and 和 carry no tag, so a tap on them finds nothing and calls no link
    // callback.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = theme.textSecondary)) {
            append("同意")
        }
        // The tag covers only what is appended before the pop() below, so only the six characters
        // 《用户协议》 at offsets 2 to 7 carry SERVICE_AGREEMENT.
        pushStringAnnotation(
            tag = "SERVICE_AGREEMENT",
            annotation = "agreement"
        )
        // Link text takes its colour from loginBtnNormal, not from the theme, so it keeps the same
        // colour whatever theme is active.
        withStyle(
            style = SpanStyle(
                color = loginBtnNormal,
                textDecoration = TextDecoration.None
            )
        ) {
            append("《用户协议》")
        }
        pop()

        withStyle(style = SpanStyle(color = theme.textSecondary)) {
            append("和")
        }

        // This range starts after 和 at offset 8, so 《隐私政策》 covers offsets 9 to 14 and carries
        // PRIVACY_POLICY.
        pushStringAnnotation(
            tag = "PRIVACY_POLICY",
            annotation = "privacy"
        )
        withStyle(
            style = SpanStyle(
                color = loginBtnNormal,
                textDecoration = TextDecoration.None
            )
        ) {
            append("《隐私政策》")
        }
        pop()
    }

    // A click anywhere in the outer row asks for the negation of the checked value passed in.
    // Padding comes after clickable, so the 16dp margin is also part of the click target.
    Row(
        modifier = modifier
            .clickable { onCheckedChange(!checked) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button's own selection changes go straight to onCheckedChange without passing
            // through the row's toggle.
            CircularSelectionButton(
                modifier = Modifier.size(18.dp),
                selected = checked,
                onSelectedChange = onCheckedChange,
                selectedTint = loginBtnNormal,
                unselectedTint = loginBtnNormal
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                style = TextStyle(
                    color = theme.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                text = annotatedString,
                modifier = Modifier.pointerInput(Unit) {
                    // For example, a tap over 户 gives offset 4, which lies in 2 to 7, so
                    // onAgreementClick runs. The two tagged ranges do not overlap, so at most one
                    // annotation matches and firstOrNull picks it.
                    detectTapGestures(
                        onTap = { offset ->
                            // 使用保存的textLayoutResult进行精确点击检测
                            textLayoutResultState.value?.let { layoutResult ->
                                val position = layoutResult.getOffsetForPosition(offset)
                                // With start equal to end, the query returns only the annotations
                                // whose range covers that one character offset.
                                annotatedString.getStringAnnotations(
                                    start = position,
                                    end = position
                                ).firstOrNull()?.let { annotation ->
                                    when (annotation.tag) {
                                        "SERVICE_AGREEMENT" -> onAgreementClick()
                                        "PRIVACY_POLICY" -> onPrivacyClick()
                                    }
                                }
                            }
                        }
                    )
                },
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                onTextLayout = { result ->
                    textLayoutResultState.value = result
                },
            )
        }
    }
}
