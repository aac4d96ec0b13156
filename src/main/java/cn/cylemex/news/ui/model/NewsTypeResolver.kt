/*
 * Maps a news entity to the NewsType variant and visual style that the list renders, and decides
 * whether an item gets a divider below it.
 */
package cn.cylemex.news.ui.model

import cn.cylemex.news.data.module.NewsInfoEntity

/**
 * 根据 itemType 解析列表项的展示类型；"parent_" 样式与普通样式同码，靠 appendOtherInfo.type 区分
 */
fun NewsInfoEntity.resolveNewsType(): NewsType {
    // A missing appendOtherInfo or type yields an empty string, which selects the non-parent
    // style.
    val parent = appendOtherInfo?.type.orEmpty().startsWith("parent_")
    // itemType codes are tried first, and mediaType is consulted only when no code matches, so 404
    // maps to Default whatever the mediaType.
    return when (itemType) {
        101 -> NewsType.Banner(this, if (parent) BannerStyle.ParentA else BannerStyle.A)
        102 -> NewsType.Banner(this, if (parent) BannerStyle.ParentB else BannerStyle.B)
        201 -> NewsType.Banner(this, if (parent) BannerStyle.ParentG else BannerStyle.G)
        120 -> NewsType.Banner(this, if (parent) BannerStyle.ParentDisColorA else BannerStyle.DisColorA)
        121 -> NewsType.Banner(this, if (parent) BannerStyle.ParentDisColorB else BannerStyle.DisColorB)
        202 -> NewsType.Banner(this, if (parent) BannerStyle.ParentDisColorG else BannerStyle.DisColorG)
        103 -> NewsType.Marquee(this, if (parent) MarqueeStyle.ParentA else MarqueeStyle.A)
        104 -> NewsType.Marquee(this, if (parent) MarqueeStyle.ParentB else MarqueeStyle.B)
        91 -> NewsType.Service(this, ServiceStyle.A)
        92 -> NewsType.Service(this, ServiceStyle.B)
        93 -> NewsType.Service(this, ServiceStyle.C)
        94 -> NewsType.Service(this, ServiceStyle.D)
        95 -> NewsType.Service(this, ServiceStyle.Banner)
        130 -> NewsType.TopicBanner(this)
        140 -> NewsType.AllTopicList(this)
        404 -> NewsType.Default(this)
        // 普通图文与组图：0 纯文字，1 单图，2/4 单图居右/居左，3 三图
        10, 20 -> NewsType.TextOnly(this)
        11, 21 -> NewsType.SingleImage(this)
        12, 22 -> NewsType.SingleEdgeImage(this, false)
        14, 24 -> NewsType.SingleEdgeImage(this, true)
        13, 23 -> NewsType.TripleImage(this)
        else -> when (mediaType) {
            // Video follows the edge-image convention: type 2 puts the video on one side, and type
            // 4 puts it on the other with the flag true. For example, mediaType 3 with type 4
            // gives SingleEdgeVideo(this, true).
            3 -> if (type == 2 || type == 4) NewsType.SingleEdgeVideo(this, type == 4) else NewsType.SingleVideo(this)
            4 -> NewsType.Audio(this)
            5 -> NewsType.Topic(this)
            6 -> NewsType.ExternalLink(this)
            7 -> NewsType.Ad(this)
            8 -> NewsType.LiveStream(this)
            else -> NewsType.Default(this)
        }
    }
}

/**
 * 列表项下方是否画分割线：整块的组件（轮播、跑马灯、服务、专题）不画
 */
fun showBottomLine(type: NewsType): Boolean = when (type) {
    is NewsType.Banner, is NewsType.Marquee, is NewsType.Service,
    is NewsType.TopicBanner, is NewsType.AllTopicList -> false
    else -> true
}

/**
 * The JVM name avoids a clash with the top-level showBottomLine(NewsType), which would compile to
 * the same static signature.
 */
@JvmName("showBottomLineOf")
fun NewsType.showBottomLine(): Boolean = showBottomLine(this)
