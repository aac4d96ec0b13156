/*
 * Shows a Compose alert dialog describing a media playback failure and lets the user copy a
 * plain-text report of it. VideoErrorDialog renders the exception type, message, device fields
 * from Build, the video URL and a shortened stack trace. buildErrorInfo puts the same facts, plus
 * the app version and a timestamp, into one string. Both buttons hand that string to
 * copyToClipboard, and only the confirm button also calls onRetry.
 */
package cn.cylemex.news.ui.component.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException

import cn.cylemex.theme.getAppTheme

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 视频播放错误对话框
 */
@Composable
fun VideoErrorDialog(
    error: PlaybackException?,
    videoUrl: String,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    val context = LocalContext.current

    // With no error nothing is emitted, so the dialog is on screen only while the caller passes a
    // non-null PlaybackException.
    if (error == null) return

    // 构建错误信息
    val errorInfo = remember(error, videoUrl) {
        // The report is rebuilt only when error or videoUrl changes, so its timestamp records when
        // that pair was first composed, not when the user copies it.
        buildErrorInfo(context, error, videoUrl)
    }

    // Back presses and taps outside go to onDismiss; the dialog stays visible as long as it is
    // composed with a non-null error, so closing it is up to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = "视频播放错误",
                color = Color.Red,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .verticalScroll(androidx.compose.foundation.rememberScrollState())
            ) {
                // 错误类型
                Text(
                    text = "错误类型: ${error.javaClass.simpleName}",
                    color = Color.Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(8.dp))

                // 错误消息
                Text(
                    text = "错误消息:",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = error.message ?: "未知错误",
                    fontSize = 13.sp,
                    color = getAppTheme().textSecondary
                )

                Spacer(modifier = Modifier.height(12.dp))

                // 设备信息
                Text(
                    text = "设备信息:",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The copied report shows the SDK level as "API n", while this on-screen block
                // shows only the number in parentheses.
                Text(
                    text = """
                        品牌: ${Build.BRAND}
                        型号: ${Build.MODEL}
                        设备: ${Build.DEVICE}
                        Android版本: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})
                        系统版本: ${Build.DISPLAY}
                    """.trimIndent(),
                    fontSize = 12.sp,
                    color = getAppTheme().textSecondary
                )

                Spacer(modifier = Modifier.height(12.dp))

                // 视频地址
                Text(
                    text = "视频地址:",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = videoUrl,
                    fontSize = 11.sp,
                    color = getAppTheme().textSecondary
                )

                Spacer(modifier = Modifier.height(12.dp))

                // 详细堆栈
                Text(
                    text = "详细错误信息:",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // Only the first 1000 characters are kept, so for a long trace the later frames
                // and "Caused by" sections are cut off; the copied report uses the same cutoff.
                Text(
                    text = error.stackTraceToString().take(1000), // 限制长度
                    fontSize = 10.sp,
                    color = getAppTheme().textTertiary,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    // 复制错误信息到剪贴板
                    copyToClipboard(context, errorInfo)
                    onRetry()
                },
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = getAppTheme().background
                )
            ) {
                // The report is copied before onRetry runs, so it is already on the clipboard even
                // if the retry replaces or clears the error.
                Text(text = "复制并重试")
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = {
                    copyToClipboard(context, errorInfo)
                }
            ) {
                // This button only copies, and the dialog stays open afterward.
                Text(text = "复制错误信息")
            }
        }
    )
}

/**
 * 构建错误信息字符串
 */
private fun buildErrorInfo(context: Context, error: PlaybackException, videoUrl: String): String {
    // Any exception from the package lookup turns the version into "未知" instead of failing the
    // whole report; a successful lookup appends two spaces to the version name.
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName + "  "
    } catch (e: Exception) {
        "未知"
    }

    // The template lines start at column zero, so trimIndent finds no common indent to strip and
    // only drops the blank first and last lines; tab-indented stack frames keep their tabs.
    return """
=== 视频播放错误报告 ===

【错误类型】
${error.javaClass.simpleName}

【错误消息】
${error.message ?: "未知错误"}

【设备信息】
品牌: ${Build.BRAND}
型号: ${Build.MODEL}
设备: ${Build.DEVICE}
Android版本: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})
系统版本: ${Build.DISPLAY}

【应用版本】
$appVersion

【视频地址】
$videoUrl

【错误堆栈】
${
    error.stackTraceToString().take(1000)
}

【时间】
${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}
    """.trimIndent()
}

/**
 * 复制文本到系统剪贴板
 */
private fun copyToClipboard(context: Context, text: String) {
    // The clipboard service comes from the context captured during composition.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("视频播放错误信息", text)
    // Setting the primary clip replaces whatever the user had copied before, with the label above
    // attached as the clip's description.
    clipboard.setPrimaryClip(clip)
}
