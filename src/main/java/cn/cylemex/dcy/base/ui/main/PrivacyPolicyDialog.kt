/*
 * Shows a consent dialog for the service agreement and privacy policy, with a spinner in place of
 * the text while isLoading is true. The body is built as an AnnotatedString in which each policy
 * label carries its URL as a string annotation only when that URL is non-blank. A tap on the text
 * is turned into a character offset through the most recently stored layout result. The annotation
 * found at that offset decides which URL the platform URI handler opens. The two buttons forward
 * to onConfirm and, if given, onCancel.
 */
package cn.cylemex.dcy.base.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 隐私政策和用户协议同意确认弹窗
 *
 * 用于询问用户是否同意 App 的服务协议和隐私政策内容。
 *
 * @param userAgreementUrl 用户服务协议 URL 地址。
 * @param serviceAgreementUrl 隐私政策 URL 地址。
 * @param onConfirm 用户点击“同意并接受”按钮的回调。
 */
@Composable
fun PrivacyPolicyDialog(
    userAgreementUrl: String,
    serviceAgreementUrl: String,
    isLoading: Boolean = false,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    // Filled by onTextLayout and read by the tap handler. It stays null until the text has been
    // laid out once, so a tap before then does nothing.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }

    // 校验 URL 的合法性（简单非空校验）
    val hasUserUrl = userAgreementUrl.isNotBlank()
    val hasServiceUrl = serviceAgreementUrl.isNotBlank()

    // 动态构建带可点击链接的 AnnotatedString
    val annotatedText = buildAnnotatedString {
        append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了更好的向你提供服务，我们需要收集你的设备标识、探作日志等信息用于分析、优化应用性能。")

        append("\n\n")
        append("你可阅读 ")

        // 添加用户协议链接
        if (hasUserUrl) {
            // The annotation carries userAgreementUrl under the SERVICE_AGREEMENT tag. The tap
            // handler matches this exact tag string, so both must change together.
            pushStringAnnotation(tag = "SERVICE_AGREEMENT", annotation = userAgreementUrl)
            withStyle(SpanStyle(color = primaryRed)) {
                append("《服务协议》")
            }
            // pop ends the annotation right after the label, so the following " 和 " is not
            // clickable.
            pop()
        } else {
            // 链接为空时只保留样式，不可点击
            withStyle(SpanStyle(color = primaryRed)) {
                append("《服务协议》")
            }
        }

        append(" 和 ")

        // 添加隐私政策链接
        if (hasServiceUrl) {
            // serviceAgreementUrl is stored under the PRIVACY_POLICY tag, which the tap handler
            // also matches literally.
            pushStringAnnotation(tag = "PRIVACY_POLICY", annotation = serviceAgreementUrl)
            withStyle(SpanStyle(color = primaryRed)) {
                append("《隐私政策》")
            }
            pop()
        } else {
            // 链接为空时只保留样式，不可点击
            withStyle(SpanStyle(color = primaryRed)) {
                append("《隐私政策》")
            }
        }

        append(" 了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。")
    }

    // Dismiss requests are given an empty lambda, so only the two buttons reach the caller's
    // callbacks.
    CustomAlertDialog(
        onDismissRequest = { },
        title = {
            Text(text = "服务协议和隐私政策")
        },
        text = {
            if (isLoading) {
                // While loading, a fixed 120dp box replaces the agreement text, so no link can be
                // tapped until isLoading turns false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp),
                            color = primaryRed,
                            strokeWidth = 3.dp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "正在加载协议内容...",
                            color = appTheme.textSecondary,
                            fontSize = 14.sp
                        )
                    }
                }
            } else {
                // 协议文本，支持点击跳转
                Text(
                    modifier = Modifier
                        .pointerInput(annotatedText, hasUserUrl, hasServiceUrl) {
                            // The pointerInput keys restart this block whenever the annotatedText
                            // or URL flags change, so it always uses the current values.
                            detectTapGestures { offset ->
                                textLayoutResultState.value?.let { layoutResult ->
                                    val position = layoutResult.getOffsetForPosition(offset)
                                    // Passing the tapped offset as both start and end returns only
                                    // annotations whose range covers that character. For example,
                                    // a tap inside 《隐私政策》 yields the PRIVACY_POLICY annotation,
                                    // while a tap on "你可阅读 " yields none and nothing opens.
                                    val annotation = annotatedText
                                        .getStringAnnotations(position, position)
                                        .firstOrNull()

                                    annotation?.let { ann ->
                                        when (ann.tag) {
                                            "SERVICE_AGREEMENT" -> if (hasUserUrl) {
                                                // ann.item is the URL that was pushed into the
                                                // annotation when the text was built.
                                                uriHandler.openUri(ann.item)
                                            }

                                            "PRIVACY_POLICY" -> if (hasServiceUrl) {
                                                uriHandler.openUri(ann.item)
                                            }
                                        }
                                    }
                                }
                            }
                        },
                    text = annotatedText,
                    style = TextStyle(
                        color = appTheme.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    ),
                    overflow = TextOverflow.Clip,
                    softWrap = true,
                    maxLines = Int.MAX_VALUE,
                    onTextLayout = { result ->
                        textLayoutResultState.value = result
                    }
                )
            }
        },
        confirmText = "同意并接受",
        dismissText = "暂不同意",
        onDismiss = {
            onCancel?.invoke()
        },
        onConfirm = { onConfirm() },
        confirmButtonColor = primaryRed,
        dismissButtonColor = appTheme.textTertiary,
        buttonFontSize = 14,
        buttonHeight = 36
    )
}
