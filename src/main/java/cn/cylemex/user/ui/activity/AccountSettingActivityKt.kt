/*
 * Builds the account settings screen, where the user sees their masked phone number, binds or
 * unbinds WeChat and logs out. AccountSettingScreen collects the view model's state flows and
 * turns one-shot results into toasts, clearing each result after showing it. WeChat bind results
 * come from an injected handler's flow and are passed to the view model. A missing binding can
 * trigger navigation to login. Dialog visibility is held in view model flags, and the dialog
 * callbacks route back into the view model, so each dialog only closes when the view model resets
 * its flag.
 */
package cn.cylemex.user.ui.activity

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.unit.dp
import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryBlue
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel
import com.blankj.utilcode.util.LogUtils

/**
 * Screen entry point. The optional handler is written into the view model on every recomposition,
 * so the last value passed in wins. Leaving onNavigateToLogin null turns off the login navigation.
 */
@Composable
fun AccountSettingScreen(
    onBack: () -> Unit,
    wxBindHandler: WeChatBindHandler? = null,
    onNavigateToLogin: ((String) -> Unit)? = null,
    viewModel: AccountSettingViewModel = hiltViewModel()
) {
    // 动态注入 wxHandler
    viewModel.wxBindHandler = wxBindHandler
    // userInfo feeds both the masked phone row and the phone number passed to onNavigateToLogin.
    val userInfo by viewModel.userInfo.collectAsState()
    val isBindWx by viewModel.isBindWx.collectAsState()
    val unbindResult by viewModel.unbindResult.collectAsState()
    val showLogoutDialog by viewModel.showLogoutDialog.collectAsState()
    val showUnbindDialog by viewModel.showUnbindDialog.collectAsState()
    val wxBindResult by viewModel.wxBindResult.collectAsState()
    val context = LocalContext.current

    // 观测Toast事件
    LaunchedEffect(unbindResult) {
        // The effect restarts whenever unbindResult changes. It is cleared back to null after the
        // toast so that a later identical message changes the key again and shows again. A null
        // value does nothing.
        unbindResult?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearUnbindResult()
        }
    }

    // 观测微信绑定结果Toast
    LaunchedEffect(wxBindResult) {
        // Works the same way as the unbind toast: show the message, then reset it to null so a
        // repeated identical result is not swallowed.
        wxBindResult?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearWxBindResult()
        }
    }

    // 观测微信绑定结果
    val currentWxHandler = viewModel.wxBindHandler
    // Logs on every recomposition, not just when the handler changes.
    LogUtils.d("AccountSetting", "AccountSettingScreen wxHandler=$currentWxHandler")
    // collectAsState sits inside this null check, so the handler's flow is only observed while a
    // handler is set. Switching between null and non-null adds or removes this collector from
    // composition.
    currentWxHandler?.let { wxHandler ->
        val wxResult by wxHandler.bindResultFlow.collectAsState()
        LogUtils.d("AccountSetting", "AccountSettingScreen wxResult=$wxResult")
        LaunchedEffect(wxResult) {
            LogUtils.d("AccountSetting", "AccountSettingScreen LaunchedEffect wxResult=$wxResult")
            wxResult?.let {
                // The result goes to the view model first, then clearResult is called on the
                // handler.
                viewModel.handleWeChatBindResult(it)
                wxHandler.clearResult()
            }
        }
    }

    // 微信未绑定跳转（携带手机号）
    val wxNeedBindOpenId by viewModel.wxNeedBindEvent.collectAsState(initial = null)
    // Navigation fires when the event carries a non-null value and a callback exists. Only the
    // phone number is passed on, falling back to an empty string when userInfo or its phone is
    // null. The event value itself is never forwarded.
    LaunchedEffect(wxNeedBindOpenId) {
        if (wxNeedBindOpenId != null && onNavigateToLogin != null) {
            onNavigateToLogin(userInfo?.phone ?: "")
        }
    }

    // 解绑确认弹窗
    if (showUnbindDialog) {
        // Both the back or outside dismiss and the cancel button call dismissUnbindDialog. Only
        // the confirm button calls confirmUnbind.
        CustomAlertDialog(
            onDismissRequest = viewModel::dismissUnbindDialog,
            title = { Text("提示") },
            text = { AccountSettingUnbindText() },
            onConfirm = viewModel::confirmUnbind,
            confirmText = "解绑",
            dismissText = "取消",
            onDismiss = viewModel::dismissUnbindDialog,
            confirmButtonColor = primaryRed,
            dismissButtonColor = appTheme.textTertiary,
        )
    }

    // 退出登录确认弹窗
    if (showLogoutDialog) {
        // On confirm the toast and onBack run straight after confirmLogout in the same click,
        // without waiting for any result from it.
        CustomAlertDialog(
            onDismissRequest = viewModel::dismissLogoutDialog,
            title = { Text("提示") },
            text = { Text("确定要退出登录吗？") },
            onConfirm = {
                viewModel.confirmLogout()
                Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show()
                onBack()
            },
            confirmText = "退出",
            dismissText = "取消",
            onDismiss = viewModel::dismissLogoutDialog,
            confirmButtonColor = primaryRed,
            dismissButtonColor = appTheme.textTertiary,
        )
    }

    Scaffold(
        topBar = {
            CommonTopAppBar(title = "账号设置", onBack = onBack)
        }
    ) { pv ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pv)
                .background(appTheme.surface),
        ) {
            // 手机号（脱敏显示）
            AccountItem(
                label = "手机号",
                value = userInfo?.phone?.maskPhone() ?: "",
                showArrow = false,
                onClick = {}
            )
            // 分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(1.dp)
                    .background(appTheme.divider)
            )

            // The same row shows either bind or unbind depending on isBindWx. Unbinding only opens
            // the confirm dialog, while binding calls bindWeChat with the current context.
            WeChatItem(isBindWx,
                onBind = { viewModel.bindWeChat(context) },
                onUnbind = { viewModel.showUnbindConfirm() })

            // 分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(1.dp)
                    .background(appTheme.divider)
            )

            // The weighted spacer takes up all remaining height, which pushes the logout button to
            // the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // 退出登录按钮（铺满屏幕，距屏幕30dp）
            Button(
                onClick = { viewModel.showLogoutConfirm() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 30.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = appTheme.inputBackground),
            ) {
                Text("退出登录")
            }
        }
    }
}

/**
 * Row with the label weighted to fill the width, so the value and the optional ">" arrow sit at
 * the end. The whole row is clickable, even when the caller passes an empty onClick, as the phone
 * row does.
 */
@Composable
private fun AccountItem(
    label: String,
    value: String,
    showArrow: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = label,
            color = appTheme.textPrimary,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = value,
            color = appTheme.textPrimary,
            fontSize = 14.sp
        )
        // The 8dp gap is only added along with the arrow, so rows without an arrow end flush with
        // the value.
        if (showArrow) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = ">",
                color = appTheme.textTertiary,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * One fixed-size button whose handler, background and label all switch on isBind. Bound shows "解绑"
 * in blue on a 10% alpha blue background; unbound shows "绑定" in the surface color on solid blue.
 */
@Composable
private fun WeChatItem(
    isBind: Boolean,
    onBind: () -> Unit, onUnbind: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = "微信",
            color = appTheme.textPrimary,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )
        // Content padding is zero because the button is only 62dp by 30dp, and default padding
        // would leave little room for the two-character label.
        Button(
            onClick = if (isBind) onUnbind else onBind,
            modifier = Modifier
                .width(62.dp)
                .height(30.dp),
            contentPadding = PaddingValues(0.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isBind)
                    primaryBlue.copy(alpha = 0.1f) else primaryBlue,
            ),
        ) {
            Text(
                text = if (isBind) "解绑" else "绑定",
                color = if (isBind) primaryBlue else appTheme.surface,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** 手机号脱敏：138****1234 */
private fun String.maskPhone(): String {
    // Only 11-character strings are masked; any other length, including empty, is returned as is.
    // For example, "13812345678" has indexes 3 to 6 replaced, giving "138****5678".
    if (length != 11) return this
    return replaceRange(3, 7, "****")
}
