/*
 * Builds the privacy-settings screen as a column of switch and arrow rows plus one shared
 * confirmation dialog. The screen holds no state of its own: every MutableState comes in through
 * the constructor, so the caller keeps the values and Compose recomposes when handlers write them.
 * Companion factories build the row handlers by capturing these states. The handlers that need
 * confirmation fill in the dialog title, body, confirm label and action, then raise showDialog,
 * and the AlertDialog at the end of invoke reads those same states.
 */
package cn.cylemex.user.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.utils.NotificationsUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * PrivacySettingScreen 的 [invoke] Composable 内容块。
 */
internal class PrivacySettingScreenContent(
    private val activity: ComponentActivity,
    private val appInfoDataSource: AppInfoDataSource,
    private val userAgreementUrl: String,
    private val privacyAgreementUrl: String,
    private val context: Context,
    private val isLogin: Boolean,
    private val userLocalDataSource: UserLocalDataSource,
    private val messageFlag: MutableState<Boolean>,
    private val dialogTitle: MutableState<String>,
    private val dialogContent: MutableState<String>,
    private val dialogConfirmText: MutableState<String>,
    private val onDialogConfirm: MutableState<(() -> Unit)>,
    private val showDialog: MutableState<Boolean>,
    private val userStyleFlag: MutableState<Boolean>,
    private val cacheSize: MutableState<String>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding is applied before background, so the themed background covers only the area
        // inside the given insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(appTheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The handler never writes messageFlag; it only opens the system notification
            // settings, directly or after confirmation, so this switch keeps its position until
            // messageFlag is changed outside this file.
            SwitchSettingItem(
                title = "系统消息通知",
                checked = messageFlag.value,
                onCheckedChange = onPushSwitchChanged(activity, messageFlag, dialogTitle, dialogContent, dialogConfirmText, onDialogConfirm, showDialog)
            )

            // The 1dp spacers let the column background show between rows as a thin divider, while
            // 12dp spacers separate groups of rows.
            Spacer(modifier = Modifier.height(1.dp))

            // Unlike the notification switch, this handler writes userStyleFlag itself and saves
            // it to appInfoDataSource: at once when turning on, and only after confirmation when
            // turning off.
            SwitchSettingItem(
                title = "个性化推送",
                checked = userStyleFlag.value,
                onCheckedChange = onPersonalizedPushChanged(appInfoDataSource, userStyleFlag, dialogTitle, dialogContent, dialogConfirmText, onDialogConfirm, showDialog)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // A blank userAgreementUrl makes this row do nothing, because the handler navigates
            // only when the URL has non-whitespace content.
            ArrowSettingItem(
                title = "用户协议",
                onClick = openUserAgreement(userAgreementUrl)
            )

            Spacer(modifier = Modifier.height(1.dp))

            ArrowSettingItem(
                title = "隐私协议",
                onClick = openPrivacyAgreement(privacyAgreementUrl)
            )

            Spacer(modifier = Modifier.height(1.dp))

            // The SDK list URL is built at click time, so it uses whatever siteId
            // appInfoDataSource holds at that moment.
            ArrowSettingItem(
                title = "第三方SDK目录",
                onClick = openThirdPartySdkList(appInfoDataSource)
            )

            Spacer(modifier = Modifier.height(1.dp))

            // Passed as a function reference because the destination is fixed and needs no
            // captured values, as with the theme manager below.
            ArrowSettingItem(
                title = "个人信息清单",
                onClick = ::openPersonalInfoList
            )

            Spacer(modifier = Modifier.height(1.dp))

            // The handler casts context to ComponentActivity to get the package name, so this
            // screen must be given an activity as context or the click throws ClassCastException.
            ArrowSettingItem(
                title = "权限管理",
                onClick = openAppSettings(context)
            )

            Spacer(modifier = Modifier.height(12.dp))

            ArrowSettingItem(
                title = "主题管理",
                onClick = ::openThemeManager
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Reading cacheSize.value during composition subscribes this scope to it, so any later
            // write to cacheSize redraws the row's value text.
            val cacheSizeValue = cacheSize.value
            // Each tap starts its own coroutine, so the click returns at once while clearCacheTask
            // runs.
            ArrowSettingItem(
                title = "清除缓存",
                value = cacheSizeValue,
                onClick = clearCache(context, cacheSize)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // isLogin is a plain constructor value, not state, so the account-deletion row appears
            // or disappears only when a new content instance is built.
            if (isLogin) {
                // Clicking does not navigate directly; it loads the shared dialog with the
                // deletion prompt and stores the verification navigation as the confirm action,
                // which reads the phone only on confirm and sends an empty string when no user
                // info is stored.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appTheme.surface)
                        .clickable(onClick = {
                            dialogTitle.value = "提示"
                            dialogContent.value = "确认要注销该账号吗？"
                            dialogConfirmText.value = "确认注销"
                            onDialogConfirm.value = {
                                // 注销前需先验证绑定的手机号
                                val phone = userLocalDataSource.getUserInfo()?.phone ?: ""
                                ARouter.getInstance().build("/user/verification_operation")
                                    .withInt("from_type", 4)
                                    .withString("phone", phone)
                                    .navigation()
                            }
                            showDialog.value = true
                        })
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "注销账号",
                        color = primaryRed,
                        fontSize = 15.sp
                    )
                }
            }
        }

        // The dialog sits outside the Column, so it is not part of the row layout; it shows
        // whichever title, body, label and action the last handler stored, and dismissing only
        // lowers showDialog, leaving those states for the next handler to overwrite.
        if (showDialog.value) {
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = {
                    InvokeDialogConfirm(showDialog, onDialogConfirm, dialogConfirmText)
                },
                dismissButton = {
                    InvokeDialogDismiss(showDialog)
                },
                title = {
                    InvokeDialogTitle(dialogTitle)
                },
                text = {
                    InvokeDialogText(dialogContent)
                }
            )
        }
    }

    /**
     * The factories capture only the values passed to them, not the instance, so they can be
     * called without a PrivacySettingScreenContent; the first three are not private, the rest are.
     */
    companion object {
        /**
         * 处理系统消息通知开关变化。
         * 未开启时直接跳转系统推送设置页；已开启时弹出确认弹窗（提示"关闭通知将错过精彩内容"），确认后跳转系统推送设置页。
         */
        fun onPushSwitchChanged(
            activity: ComponentActivity,
            messageFlag: MutableState<Boolean>,
            dialogTitle: MutableState<String>,
            dialogContent: MutableState<String>,
            dialogConfirmText: MutableState<String>,
            onDialogConfirm: MutableState<(() -> Unit)>,
            showDialog: MutableState<Boolean>
        ): (Boolean) -> Unit {
            // The Boolean from the switch is ignored; messageFlag's current value picks the
            // branch, so tapping an on switch asks first and tapping an off switch goes straight
            // to settings.
            return {
                if (messageFlag.value) {
                    // All dialogs share these states, so these writes replace whatever prompt and
                    // action a previous handler left.
                    dialogTitle.value = "提示"
                    dialogContent.value = "关闭通知将错过精彩内容\n是否关闭？"
                    dialogConfirmText.value = "关闭"
                    // Confirming turns nothing off here; it opens the system notification
                    // settings, where the user makes the change.
                    onDialogConfirm.value = { NotificationsUtils.openPush(activity) }
                    showDialog.value = true
                } else {
                    NotificationsUtils.openPush(activity)
                }
            }
        }

        /**
         * 处理个性化推送开关变化。
         * 开启时直接启用；关闭时弹出确认弹窗（提示关闭后不再推送个性化内容）。
         */
        fun onPersonalizedPushChanged(
            appInfoDataSource: AppInfoDataSource,
            userStyleFlag: MutableState<Boolean>,
            dialogTitle: MutableState<String>,
            dialogContent: MutableState<String>,
            dialogConfirmText: MutableState<String>,
            onDialogConfirm: MutableState<(() -> Unit)>,
            showDialog: MutableState<Boolean>
        ): (Boolean) -> Unit {
            // As with the notification switch, the argument is ignored and the current
            // userStyleFlag decides the branch.
            return {
                if (userStyleFlag.value) {
                    dialogTitle.value = "提示"
                    dialogContent.value = "关闭后将不再为您订制推送内容\n是否关闭？"
                    dialogConfirmText.value = "关闭"
                    // Turning off waits for the dialog: until it is confirmed, both the on-screen
                    // flag and the stored preference stay true.
                    onDialogConfirm.value = {
                        userStyleFlag.value = false
                        appInfoDataSource.userStyleMessageFlag = false
                    }
                    showDialog.value = true
                } else {
                    // Turning on needs no confirmation; the flag is set first and its value then
                    // copied into appInfoDataSource, so screen and storage agree.
                    userStyleFlag.value = true
                    appInfoDataSource.userStyleMessageFlag = userStyleFlag.value
                }
            }
        }

        /**
         * 在协程中清除应用缓存并更新缓存大小显示。
         */
        fun clearCache(
            context: Context,
            cacheSize: MutableState<String>
        ): () -> Unit {
            return {
                // MainScope dispatches on the main thread, and launch returns immediately, so the
                // click handler itself does not wait for clearing.
                MainScope().launch {
                    clearCacheTask(context, cacheSize)
                }
            }
        }

        /**
         * 打开系统应用详情设置页以管理权限。
         */
        private fun openAppSettings(context: Context): () -> Unit {
            return {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" scheme with this app's package name points the settings screen
                    // at this app's own details page.
                    data = Uri.fromParts("package", (context as ComponentActivity).packageName, null)
                }
                // The same context that was cast above starts the activity, so it is launched from
                // an activity.
                context.startActivity(intent)
            }
        }

        /**
         * 跳转到用户协议页面：URL 非空白时通过 ARouter 打开网页页面。
         */
        private fun openUserAgreement(
            userAgreementUrl: String
        ): () -> Unit {
            return {
                // isNotBlank rejects both empty and whitespace-only URLs, so an unset agreement
                // URL leaves the tap with no effect instead of opening an empty web page.
                if (userAgreementUrl.isNotBlank()) {
                    ARouter.getInstance().build("/news//web_page")
                        .withString("url", userAgreementUrl)
                        .withString("title", "用户协议")
                        .navigation()
                }
            }
        }

        /**
         * 跳转到隐私协议页面：URL 非空白时通过 ARouter 打开网页页面。
         */
        private fun openPrivacyAgreement(
            privacyAgreementUrl: String
        ): () -> Unit {
            return {
                // Same guard and web-page route as the user agreement; only the URL and title
                // differ.
                if (privacyAgreementUrl.isNotBlank()) {
                    ARouter.getInstance().build("/news//web_page")
                        .withString("url", privacyAgreementUrl)
                        .withString("title", "隐私协议")
                        .navigation()
                }
            }
        }

        /**
         * 跳转到第三方SDK目录页面，拼接当前站点ID后打开网页页面。
         */
        private fun openThirdPartySdkList(
            appInfoDataSource: AppInfoDataSource
        ): () -> Unit {
            return {
                // siteId is read from appInfoDataSource on each click and appended as the siteId
                // query parameter; unlike the agreement openers there is no blank check.
                val sdkUrl = "https://static.example/SDK/list.html?siteId=${appInfoDataSource.siteId}"
                ARouter.getInstance().build("/news//web_page")
                    .withString("url", sdkUrl)
                    .withString("title", "第三方SDK目录")
                    .navigation()
            }
        }

        /**
         * 跳转到个人信息收集清单页面（静态 HTML 页面）。
         */
        private fun openPersonalInfoList() {
            // The URL here is fixed, so no guard is needed before navigating.
            ARouter.getInstance().build("/news//web_page")
                .withString("url", "https://static.example/SDK/list-user-privacy.html")
                .withString("title", "个人信息清单")
                .navigation()
        }

        /**
         * 跳转到主题管理页面。
         */
        private fun openThemeManager() {
            // Navigates to the theme manager route with no extras.
            ARouter.getInstance().build("/user/theme_manager").navigation()
        }

    }
}
