/*
 * Compose pieces of the privacy settings page. PrivacySettingScreen builds all remembered state
 * (login status, whether notifications are enabled, a user style message flag, cache size text and
 * the fields of one shared dialog) and hands it to PrivacySettingScreenContent, whose returned
 * composable is called with the Scaffold padding. The dialog composables below read and write
 * those same holders, so one dialog can show whatever title, text, confirm label and action are
 * put in them. SwitchSettingItem and ArrowSettingItem draw the rows, and clearCacheTask updates
 * the cache text after clearing.
 */
@file:JvmName("PrivacySettingActivityKt")

package cn.cylemex.user.ui.activity

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.utils.AppCacheUtils

/**
 * 隐私设置：状态在此创建，页面主体由 [PrivacySettingScreenContent] 绘制。
 */
@Composable
fun PrivacySettingScreen(
    onBack: () -> Unit,
    appInfoDataSource: AppInfoDataSource,
    userLocalDataSource: UserLocalDataSource,
) {
    val context = LocalContext.current
    // Unchecked cast: the screen must be hosted by a ComponentActivity, or composition throws
    // ClassCastException.
    val activity = context as ComponentActivity
    // remember without keys reads this once; a later login or logout shows only after the screen
    // re-enters composition.
    val isLogin = remember { userLocalDataSource.getUserInfo() != null }
    // Starts from the system notification setting for the app at first composition.
    val messageFlag = remember { mutableStateOf(NotificationManagerCompat.from(activity).areNotificationsEnabled()) }
    val userStyleFlag = remember { mutableStateOf(appInfoDataSource.userStyleMessageFlag) }
    val cacheSize = remember { mutableStateOf(AppCacheUtils.getAppCacheSize(context)) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogContent = remember { mutableStateOf("") }
    val dialogConfirmText = remember { mutableStateOf("") }
    // Starts as a no-op, so confirming before an action is stored does nothing.
    val onDialogConfirm = remember { mutableStateOf<() -> Unit>({}) }
    val showDialog = remember { mutableStateOf(false) }

    Scaffold(topBar = { CommonTopAppBar("隐私设置", onBack) }) {
        // Null agreement values are passed as empty strings; the returned lambda receives the
        // Scaffold content padding.
        PrivacySettingScreenContent(
            activity, appInfoDataSource,
            appInfoDataSource.userAgreementUrl.orEmpty(), appInfoDataSource.serviceAgreement.orEmpty(),
            context, isLogin, userLocalDataSource, messageFlag, dialogTitle, dialogContent,
            dialogConfirmText, onDialogConfirm, showDialog, userStyleFlag, cacheSize,
        )(it)
    }
}

@Composable
internal fun SwitchSettingItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the switch reacts to input; the row itself has no click handler.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = appTheme.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = primaryRed)
        )
    }
}

@Composable
internal fun ArrowSettingItem(title: String, value: String = "", onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = appTheme.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        // With the default empty value only the title and the arrow are shown.
        if (value.isNotEmpty()) {
            Text(text = value, color = appTheme.textTertiary, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = ">", color = appTheme.textTertiary, fontSize = 14.sp)
    }
}

/** 确认：先关闭弹窗，再执行当前动作。 */
@Composable
internal fun InvokeDialogConfirm(
    showDialog: MutableState<Boolean>,
    onDialogConfirm: MutableState<() -> Unit>,
    dialogConfirmText: MutableState<String>,
) {
    // Since the flag is cleared first, an action that stores new dialog content and sets
    // showDialog again leaves the new dialog open.
    TextButton(onClick = {
        showDialog.value = false
        onDialogConfirm.value()
    }) {
        Text(text = dialogConfirmText.value, color = primaryRed)
    }
}

@Composable
internal fun InvokeDialogDismiss(showDialog: MutableState<Boolean>) {
    // Cancel only hides the dialog; the stored confirm action stays in place and is not run.
    TextButton(onClick = { showDialog.value = false }, content = ComposableSingletonsPrivacySettingActivityKt.cancelLabel)
}

@Composable
internal fun InvokeDialogTitle(dialogTitle: MutableState<String>) {
    Text(text = dialogTitle.value)
}

@Composable
internal fun InvokeDialogText(dialogContent: MutableState<String>) {
    Text(text = dialogContent.value)
}

/** 清除缓存后重新计算缓存大小。 */
internal suspend fun clearCacheTask(context: Context, cacheSize: MutableState<String>) {
    // Each emission of the removal flow triggers a fresh size read, and collect returns only when
    // the flow completes.
    AppCacheUtils.removeAppCache(context).collect {
        cacheSize.value = AppCacheUtils.getAppCacheSize(context)
    }
}
