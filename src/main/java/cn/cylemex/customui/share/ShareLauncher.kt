/*
 * Holds the pending share as Compose state: show sets it, dismiss clears it, and code that reads
 * shareData recomposes.
 */
package cn.cylemex.customui.share

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 分享状态管理
 *
 * @param onDismiss 关闭分享面板时的回调，由调用方注入
 */
class ShareLauncher(private val onDismiss: () -> Unit = {}) {
    var shareData: ShareData? by mutableStateOf(null)
        private set

    fun show(data: ShareData) {
        shareData = data
    }

    // The state is cleared first, so onDismiss already sees shareData as null.
    fun dismiss() {
        shareData = null
        onDismiss()
    }
}
