/*
 * Declares the platform-specific share and navigation actions that ShareManager stores once
 * initialize is called.
 */
package cn.cylemex.customui.share

import android.content.Context

interface PlatformShareProvider {

    val wxAppId: String

    fun shareToWeChat(context: Context, data: ShareData)

    fun shareToWeChatMoments(context: Context, data: ShareData)

    fun shareToQQ(context: Context, data: ShareData)

    fun shareToQZone(context: Context, data: ShareData)

    /**
     * The Boolean result reports the outcome to the caller, and path may be omitted because it
     * defaults to null.
     */
    fun launchMiniProgram(context: Context, userName: String, path: String? = null): Boolean

    fun openWxUrl(context: Context, url: String): Boolean

    /** 导航到文章举报页 */
    fun navigateToReport(context: Context, articleId: Long)
}
