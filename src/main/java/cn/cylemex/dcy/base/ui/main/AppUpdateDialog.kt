/*
 * Shows an update prompt for a VersionEntity: its versionInfo text becomes a numbered list, and
 * three flags from the caller pick the confirm label, show a progress bar while downloading and
 * show a ready hint once the download is done. The dialog keeps no state of its own; the caller
 * owns isDownloading, downloadProgress and isDownloadReady and recomposes it as they change.
 * Whether the user may close it is decided once, as dismissText, and both dismissal paths check
 * that value before calling onDismiss.
 */
package cn.cylemex.dcy.base.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.dcy.base.data.model.VersionEntity
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 版本更新弹窗
 */
@Composable
fun AppUpdateDialog(
    versionEntity: VersionEntity,
    isDownloading: Boolean = false,
    downloadProgress: Int = 0,
    isDownloadReady: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // 解析更新内容（按行分割）
    val updateItems = versionEntity.versionInfo.split("\n").filter { it.isNotBlank() }

    // 根据状态确定按钮文案
    val confirmButtonText = when {
        // Checked before isDownloading, so if both flags are true the button offers installation
        // rather than progress.
        isDownloadReady -> "立即安装"
        isDownloading -> "下载中 $downloadProgress%"
        else -> "立即更新"
    }

    // 强制更新或下载中时不显示取消按钮，也不允许关闭
    val dismissText = if (!versionEntity.forceUpdate && !isDownloading) "稍后再说" else null

    // onConfirm is passed through unchanged, so the caller must tell from its own state whether a
    // tap starts the download or installs it.
    CustomAlertDialog(
        onDismissRequest = {
            if (dismissText != null) {
                // Back presses and outside taps are ignored while dismissText is null, which
                // happens for a forced update or during a download.
                onDismiss()
            }
        },
        title = {
            Text(
                text = "发现新版本 ${versionEntity.version}",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = appTheme.textPrimary
            )
        },
        text = {
            // 更新内容区域
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 编号颜色：红色
                val numberColor = cn.cylemex.theme.primaryRed

                // Numbering follows the filtered list, so blank lines in versionInfo never use up
                // a number.
                updateItems.forEachIndexed { index, item ->
                    val annotatedString = buildAnnotatedString {
                        // 编号：红色
                        withStyle(style = SpanStyle(color = numberColor)) {
                            // Numbers start at 1, so index 0 shows as "1. ".
                            append("${index + 1}. ")
                        }
                        // 内容：主文字颜色
                        withStyle(style = SpanStyle(color = appTheme.textPrimary)) {
                            // Strips any leading dashes and spaces so the added number replaces
                            // the source bullet; for example "- Fix crash" becomes "1. Fix crash".
                            append(item.trimStart('-', ' '))
                        }
                    }

                    Text(
                        text = annotatedString,
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        modifier = Modifier.padding(vertical = 2.dp)
                    )
                }

                // 下载进度区域
                if (isDownloading) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Maps a percentage to the indicator's 0 to 1 range; for example 45 becomes
                    // 0.45.
                    LinearProgressIndicator(
                        progress = { downloadProgress / 100f },
                        modifier = Modifier.fillMaxWidth(),
                        color = primaryRed,
                        trackColor = appTheme.divider
                    )
                }

                // 下载完成提示
                if (isDownloadReady) {
                    // Can appear together with the progress bar if the caller sets both flags.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "下载完成，点击安装更新",
                        fontSize = 13.sp,
                        color = cn.cylemex.theme.primaryRed
                    )
                }
            }
        },
        confirmText = confirmButtonText,
        dismissText = dismissText,
        onConfirm = onConfirm,
        onDismiss = {
            if (dismissText != null) {
                // Uses the same guard as onDismissRequest, so the dismiss button callback cannot
                // close a forced or downloading dialog.
                onDismiss()
            }
        },
        confirmButtonColor = cn.cylemex.theme.primaryRed,
        dismissButtonColor = appTheme.textTertiary,
        buttonFontSize = 14,
        buttonHeight = 36
    )
}
