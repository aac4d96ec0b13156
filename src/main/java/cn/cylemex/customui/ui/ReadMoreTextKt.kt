/*
 * Shows text that collapses to a line limit with an ellipsis and expand label, and expands to the
 * full text with a collapse label. While collapsed, the first layout of the full text decides
 * whether anything is hidden. If so, it measures the suffix, finds the cut point on the last
 * visible line and replaces the displayed text with the shortened version. Measurement state is
 * keyed on text, so a new string is measured again. Expansion is held locally, copied from
 * isExpanded whenever that argument changes, and reported through onExpandedChange.
 */
package cn.cylemex.customui.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme

@Composable
fun ReadMoreText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 6,
    expandLabel: String = "全文",
    collapseLabel: String = "收起",
    expandColor: Color = getAppTheme().textPrimary,
    collapseColor: Color = getAppTheme().textPrimary,
    ellipsisStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),
    toggleStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),
    textStyle: TextStyle = LocalTextStyle.current,
    lineHeight: TextUnit = 24.sp,
    underline: Boolean = true,
    isExpanded: Boolean = false,
    onExpandedChange: ((Boolean) -> Unit)? = null
) {
    // Not keyed on text, so the expanded or collapsed choice survives a change of string.
    var isExpandedState by remember { mutableStateOf(isExpanded) }
    // These three reset together when text changes: the full string is shown again, the toggle is
    // off, and the next collapsed layout is measured afresh.
    var finalText by remember(text) { mutableStateOf(AnnotatedString(text)) }
    var showToggleButton by remember(text) { mutableStateOf(false) }
    var hasMeasured by remember(text) { mutableStateOf(false) } // 避免重复计算
    val textMeasurer = rememberTextMeasurer()

    // 同步外部传入的展开状态
    LaunchedEffect(isExpanded) {
        // This runs only when the argument changes, so a tap keeps its state until the caller
        // passes a different value.
        isExpandedState = isExpanded
    }

    // Both the local state and the callback are updated, so the composable works whether or not
    // the caller tracks expansion.
    val expandAction = { updateState: Boolean ->
        isExpandedState = updateState
        onExpandedChange?.invoke(updateState)
    }

    val expand = { expandAction(true) }
    val collapse = { expandAction(false) }

    // The expanded view has no line limit, and a tap anywhere on the text collapses it.
    if (isExpandedState) {
        Text(
            text = buildAnnotatedString {
                append(text)
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = collapseColor,
                        fontSize = toggleStyle.fontSize,
                        fontWeight = toggleStyle.fontWeight ?: FontWeight.Bold,
                        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
                    )
                ) {
                    append(collapseLabel)
                }
            },
            modifier = modifier.clickable { collapse() },
            lineHeight = lineHeight,
            maxLines = Int.MAX_VALUE,
            style = textStyle
        )
    } else {
        Text(
            text = finalText,
            modifier = modifier.clickable(enabled = showToggleButton) { expand() },
            lineHeight = lineHeight,
            maxLines = maxLines,
            onTextLayout = { layoutResult ->
                // 仅第一次计算
                if (!hasMeasured) {
                    hasMeasured = true
                    // Either condition means part of the text is cut off under maxLines.
                    showToggleButton = layoutResult.lineCount > maxLines || layoutResult.hasVisualOverflow

                    if (showToggleButton) {
                        // Offset on the last visible line that leaves room for the ellipsis and
                        // expand label, so the shortened text fits in maxLines. Needs maxLines of at least 1.
                        val lastLine = maxLines - 1
                        // The suffix is measured with textStyle merged with ellipsisStyle, because
                        // that is roughly how the appended ellipsis and label are drawn.
                        val suffixWidth = textMeasurer.measure(
                            AnnotatedString("... $expandLabel"),
                            style = textStyle.merge(ellipsisStyle)
                        ).size.width
                        // For a 300 px wide layout and a 60 px suffix, the cut is at x = 240. If
                        // the last visible line ends at 200, the cut is at 200 instead.
                        val cutoffX = minOf(
                            layoutResult.getLineRight(lastLine),
                            (layoutResult.size.width - suffixWidth).toFloat()
                        )
                        // Using the vertical middle of the last visible line makes the position
                        // lookup resolve to a character on that line.
                        val cutoffY = (layoutResult.getLineTop(lastLine) + layoutResult.getLineBottom(lastLine)) / 2
                        val cutoffOffset = layoutResult.getOffsetForPosition(Offset(cutoffX, cutoffY))
                        // After trimming, each listed Chinese or ASCII mark is removed at most
                        // once, in this order. For example, "好，" becomes "好", so the ellipsis does
                        // not follow punctuation.
                        val cleanText = text.substring(0, cutoffOffset)
                            .trim()
                            .removeSuffix("。")
                            .removeSuffix("，")
                            .removeSuffix("；")
                            .removeSuffix("：")
                            .removeSuffix("！")
                            .removeSuffix("？")
                            .removeSuffix(".")
                            .removeSuffix(",")
                            .removeSuffix(";")
                            .removeSuffix(":")
                            .removeSuffix("!")
                            .removeSuffix("?")

                        // Setting this recomposes the Text. Because hasMeasured is already true,
                        // the shortened layout is not measured again.
                        finalText = buildAnnotatedString {
                            append(cleanText)
                            append("... ")
                            withStyle(
                                style = SpanStyle(
                                    color = expandColor,
                                    fontSize = ellipsisStyle.fontSize,
                                    fontWeight = ellipsisStyle.fontWeight ?: FontWeight.Bold,
                                    textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None
                                )
                            ) {
                                append(expandLabel)
                            }
                        }
                    }
                }
            },
            style = textStyle
        )
    }
}
