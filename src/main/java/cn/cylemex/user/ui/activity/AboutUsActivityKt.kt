/*
 * Builds the About screen from AboutUsViewModel state and appConfig: logo, app name and installed
 * version name, then description and contact rows from aboutInfo. A version-check row and
 * registration numbers follow. The contact rows either copy their value or open the website
 * through openUrl, which turns a launch failure into a toast. When needUpdate is true and
 * versionInfo is present, UpdateDialog is shown, and forceUpdate removes its ways to be dismissed.
 * @file:JvmName sets the JVM class holding these top-level functions to AboutUsActivityKt.
 */
@file:JvmName("AboutUsActivityKt")

package cn.cylemex.user.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.getAppTheme
import cn.cylemex.user.R
import cn.cylemex.user.data.model.AppVersionEntity
import cn.cylemex.user.ui.viewmodel.AboutUsViewModel
import com.blankj.utilcode.util.AppUtils

/**
 * 关于我们：站点介绍（公众号、官网、广告合作、邮箱）、备案信息与版本检查。
 */
@Composable
fun AboutUsScreen(
    onBack: () -> Unit,
    appInfoDataSource: AppInfoDataSource,
    appConfig: AppConfig,
    viewModel: AboutUsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val aboutInfo by viewModel.aboutInfo.collectAsState()
    val versionInfo by viewModel.versionInfo.collectAsState()
    val needUpdate by viewModel.needUpdate.collectAsState()
    val forceUpdate by viewModel.forceUpdate.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    Scaffold(topBar = { CommonTopAppBar(title = "关于我们", onBack = onBack) }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(getAppTheme().background)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_drcy_logo),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
            Spacer(Modifier.height(12.dp))
            Text(text = stringResource(R.string.app_name), color = getAppTheme().textPrimary, fontSize = 18.sp)
            // The version name of the installed app, read through AppUtils and separate from the
            // server's versionInfo.
            Text(text = "当前版本 ${AppUtils.getAppVersionName()}", color = getAppTheme().textTertiary, fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
            // The spinner shows above the content rather than in place of it.
            if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp))
            // With aboutInfo null, no intro or contact rows appear. The description needs
            // non-blank text, and each contact row needs a non-null, non-blank value.
            aboutInfo?.let { info ->
                if (info.description.isNotBlank()) {
                    Text(
                        text = info.description,
                        color = getAppTheme().textSecondary,
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(getAppTheme().surface)
                            .padding(16.dp)
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // 官网点击打开，其余点击复制
                info.wxPublishNumber?.takeIf { it.isNotBlank() }?.let {
                    ClickInfoItem("微信公众号", it) { copyText(context, "微信公众号", it) }
                }
                info.webSite?.takeIf { it.isNotBlank() }?.let { ClickInfoItem("官方网站", it) { openUrl(context, it) } }
                info.adCooperation?.takeIf { it.isNotBlank() }?.let {
                    ClickInfoItem("广告合作", it) { copyText(context, "广告合作", it) }
                }
                info.email?.takeIf { it.isNotBlank() }?.let { ClickInfoItem("联系邮箱", it) { copyText(context, "联系邮箱", it) } }
            }
            // The label follows needUpdate, and orEmpty keeps a missing version from printing
            // "null": with needUpdate and version "2.1.0" it reads "发现新版本 2.1.0". Tapping runs
            // checkVersion again.
            versionInfo?.let { version ->
                ClickInfoItem("检查更新", if (needUpdate) "发现新版本 ${version.version.orEmpty()}" else "已是最新版本 ${version.version.orEmpty()}") {
                    viewModel.checkVersion()
                }
            }
            Spacer(Modifier.height(12.dp))
            // Both registration rows are hidden when the configured value is blank.
            if (appConfig.icp.isNotBlank()) InfoItem("ICP备案号", appConfig.icp)
            if (appConfig.newLicenseNumber.isNotBlank()) InfoItem("互联网新闻信息服务许可证编号", appConfig.newLicenseNumber)
            Spacer(Modifier.height(20.dp))
        }
    }

    // Copied to a local val because versionInfo is a delegated property, which Kotlin cannot
    // smart-cast. The local stays non-null inside the dialog callbacks.
    val version = versionInfo
    if (needUpdate && version != null) {
        // onUpdate opens downUrl only when it is non-blank. In force mode the dialog stays
        // composed after the link opens; in normal mode dismissUpdate closes it, even if no link
        // was opened.
        UpdateDialog(version, forceUpdate, onUpdate = {
            version.downUrl?.takeIf { it.isNotBlank() }?.let { openUrl(context, it) }
            if (!forceUpdate) viewModel.dismissUpdate()
        }, onDismiss = { viewModel.dismissUpdate() })
    }
}

/**
 * 版本更新弹窗：强制更新时不显示“以后再说”，也不能关闭。
 */
@Composable
private fun UpdateDialog(
    entity: AppVersionEntity,
    forceUpdate: Boolean,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // In force mode onDismissRequest does nothing, and DialogProperties also turn off back press
    // and outside taps, which leaves the confirm button as the one action.
    AlertDialog(
        onDismissRequest = { if (!forceUpdate) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = !forceUpdate),
        title = { Text(text = "发现新版本 ${entity.version.orEmpty()}") },
        text = { Text(text = entity.versionInfo.orEmpty()) },
        confirmButton = { TextButton(onClick = onUpdate) { AboutUsUpdateText() } },
        dismissButton = if (forceUpdate) null else {
            { TextButton(onClick = onDismiss) { AboutUsLaterText() } }
        },
    )
}

/**
 * Wraps InfoItem in a clickable Column, so label and value share one tap target.
 */
@Composable
private fun ClickInfoItem(label: String, value: String, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick)) { InfoItem(label, value) }
}

/**
 * Replaces the primary clip with a plain-text clip labelled label, then toasts the label: label
 * "联系邮箱" shows "联系邮箱已复制".
 */
private fun copyText(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(context, "${label}已复制", Toast.LENGTH_SHORT).show()
}

private fun openUrl(context: Context, url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context. An Exception,
        // such as no app handling the URL, becomes a short toast instead of a crash.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
    }
}
