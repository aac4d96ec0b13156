/*
 * Lists six share targets, including copying the link and reporting.
 */
package cn.cylemex.customui.share

/**
 * 分享平台配置
 */
enum class SharePlatform {
    WECHAT,
    WECHAT_MOMENTS,
    QQ,
    QQ_ZONE,
    COPY_LINK,
    REPORT,
}
