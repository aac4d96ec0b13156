/*
 * Implements PlatformShareProvider by routing each share or launch request to one of two helpers.
 * WeChat requests go to a WeChatShare built on demand with the WeChat app id, and QQ requests go
 * to QQShareHelper with the QQ app id. WeChat web-page shares send the title, the brief (empty
 * when null), the url and a thumbnail chosen by resolveThumbUrl. Reporting an article runs inside
 * AccountManager.checkLogin and then navigates through ARouter with the article id.
 */
package cn.cylemex.dcy.base.share

import android.content.Context
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.customui.share.PlatformShareProvider
import cn.cylemex.customui.share.ShareData
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 各平台分享能力提供者
 *
 * 平台配置（appId 等）由使用方在创建时传入。
 */
class AppPlatformShareProvider(
    private val wechatAppId: String,
    private val qqAppId: String,
    private val appInfoDataSource: AppInfoDataSource,
) : PlatformShareProvider {

    override fun shareToWeChat(context: Context, data: ShareData) {
        // A fresh WeChatShare is made per call; the last argument, 0 here and 1 for Moments, is
        // the only difference between the two WeChat shares.
        WeChatShare(context, wechatAppId).shareWebPage(
            data.title,
            data.brief ?: "",
            data.url,
            resolveThumbUrl(data.thumbUrl),
            0,
        )
    }

    override fun shareToWeChatMoments(context: Context, data: ShareData) {
        WeChatShare(context, wechatAppId).shareWebPage(
            data.title,
            data.brief ?: "",
            data.url,
            resolveThumbUrl(data.thumbUrl),
            1,
        )
    }

    override fun shareToQQ(context: Context, data: ShareData) {
        QQShareHelper.shareToQQ(context, qqAppId, data)
    }

    override fun shareToQZone(context: Context, data: ShareData) {
        QQShareHelper.shareToQZone(context, qqAppId, data)
    }

    override fun openWxUrl(context: Context, url: String): Boolean {
        return WeChatShare(context, wechatAppId).openWxUrl(url)
    }

    override val wxAppId: String get() = wechatAppId

    override fun navigateToReport(context: Context, articleId: Long) {
        // The context argument is unused; navigation happens inside the block given to checkLogin.
        AccountManager.checkLogin { openArticleReport(articleId) }
    }

    override fun launchMiniProgram(
        context: Context,
        userName: String,
        path: String?
    ): Boolean {
        return WeChatShare(context, wechatAppId).launchMiniProgram(userName, path)
    }

    private fun openArticleReport(articleId: Long) {
        ARouter.getInstance()
            .build("/news//article_report")
            .withLong("articleId", articleId)
            .navigation()
    }

    /**
     * A null or blank thumbUrl falls back to the configured share icon. For example, thumbUrl "  "
     * with an icon set returns the icon, and null comes back when both are null or blank.
     */
    private fun resolveThumbUrl(thumbUrl: String?): String? {
        return thumbUrl?.takeIf { it.isNotBlank() }
            ?: appInfoDataSource.shareIconUrl?.takeIf { it.isNotBlank() }
    }
}
