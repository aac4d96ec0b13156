/*
 * Builds a QQ share request from ShareData, hands it to the Tencent SDK and reports the outcome
 * with toasts. Both public entry points pass into shareInternal, which creates a Tencent instance
 * per call, fills a Bundle and starts the share.
 */
package cn.cylemex.dcy.base.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import cn.cylemex.customui.share.ShareData
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import android.widget.Toast

/**
 * QQ 分享辅助类
 */
object QQShareHelper {

    private fun shareInternal(
        context: Context,
        appId: String,
        data: ShareData,
        shareType: Int,
    ) {
        val tencent = Tencent.createInstance(appId, context)
        val params = Bundle().apply {
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType)
            putString(QQShare.SHARE_TO_QQ_TITLE, data.title)
            // A null brief or thumbUrl is sent as an empty string, while title and url are passed
            // as given.
            putString(QQShare.SHARE_TO_QQ_SUMMARY, data.brief ?: "")
            putString(QQShare.SHARE_TO_QQ_TARGET_URL, data.url)
            putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.thumbUrl ?: "")
        }
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        tencent.shareToQQ(
            context as Activity,
            params,
            object : IUiListener {
                // Each SDK callback shows a short toast on the same context, and warnings are
                // ignored.
                override fun onComplete(response: Any?) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
                }

                override fun onError(uiError: UiError?) {
                    Toast.makeText(context, "分享失败: ${uiError?.errorMessage}", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel() {
                    Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show()
                }

                override fun onWarning(warning: Int) {}
            },
        )

    }

    /** 直接分享到 QQ 好友 */
    fun shareToQQ(context: Context, appId: String, data: ShareData) {
        shareInternal(context, appId, data, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
    }

    /** 直接分享到 QQ 空间 */
    fun shareToQZone(context: Context, appId: String, data: ShareData) {
        shareInternal(context, appId, data, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
    }
}
