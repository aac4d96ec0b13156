package cn.cylemex.customui.share

/**
 * 分享数据
 */
data class ShareData(
    val title: String,
    val url: String,
    val brief: String?,
    val thumbUrl: String?,
    val articleId: Long? = null,
)
