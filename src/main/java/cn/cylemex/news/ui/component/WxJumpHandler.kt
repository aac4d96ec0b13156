/*
 * Keeps one pending jump confirmation as Compose state. Each show method replaces that state with
 * a title, a message and a deferred action, and dismissDialog clears it. The action reads the
 * application context and ShareManager.platformProvider only when confirmed, so a provider set
 * after the dialog opened is still used, and a missing provider only logs a warning. A second show
 * call overwrites any dialog still open.
 */
package cn.cylemex.news.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.cylemex.customui.share.ShareManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * 处理微信小程序/URL跳转的确认弹框逻辑
 */
object WxJumpHandler {

    /**
     * 微信跳转确认弹框状态
     */
    data class ConfirmDialogData(
        val title: String,
        val message: String,
        val onConfirm: () -> Unit
    )

    /**
     * Compose state, so composables that read it recompose when it changes; null means no dialog,
     * and only this object can change it.
     */
    var confirmDialogState by mutableStateOf<ConfirmDialogData?>(null)
        private set

    fun showMiniProgramConfirm(miniProgramName: String, path: String?) {
        confirmDialogState = ConfirmDialogData(
            title = "跳转微信小程序",
            message = "即将跳转到微信小程序，是否继续？",
            onConfirm = {
                val context = Utils.getApp()
                val provider = ShareManager.platformProvider
                if (provider != null) {
                    // A null path is passed through unchanged.
                    provider.launchMiniProgram(context, miniProgramName, path)
                } else {
                    LogUtils.w("WxJumpHandler", "ShareManager.provider 未初始化")
                }
            }
        )
    }

    fun showWxUrlConfirm(url: String) {
        confirmDialogState = ConfirmDialogData(
            title = "跳转微信",
            message = "即将在微信中打开链接，是否继续？",
            onConfirm = {
                val context = Utils.getApp()
                val provider = ShareManager.platformProvider
                if (provider != null) {
                    provider.openWxUrl(context, url)
                } else {
                    LogUtils.w("WxJumpHandler", "ShareManager.provider 未初始化")
                }
            }
        )
    }

    /**
     * Neither onConfirm action clears the state, so the dialog stays until this is called.
     */
    fun dismissDialog() {
        confirmDialogState = null
    }
}
