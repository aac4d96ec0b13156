/*
 * Pairs one NewsInfoEntity with a display variant, so each news item carries its data together
 * with the layout picked for it; a few variants also carry a side flag or a style value.
 */
package cn.cylemex.news.ui.model

import cn.cylemex.news.data.module.NewsInfoEntity

/**
 * Because the class is sealed, every subclass is declared here, so a `when` over NewsType can be
 * exhaustive without an else branch.
 */
sealed class NewsType {

    data class TextOnly(val news: NewsInfoEntity) : NewsType()

    data class SingleEdgeImage(
        val news: NewsInfoEntity,
        val imageOnLeft: Boolean
    ) : NewsType()

    /**
     * Its fields match SingleEdgeImage, so only the subclass type tells the two apart.
     */
    data class SingleEdgeVideo(
        val news: NewsInfoEntity,
        val imageOnLeft: Boolean
    ) : NewsType()

    data class TripleImage(val news: NewsInfoEntity) : NewsType()
    /**
     * Banner, Marquee and Service are the only variants that take a style value alongside the
     * entity.
     */
    data class Banner(val news: NewsInfoEntity, val style: BannerStyle) : NewsType()
    data class TopicBanner(val news: NewsInfoEntity) : NewsType()

    data class LiveStream(val news: NewsInfoEntity) : NewsType()

    data class AllTopicList(val news: NewsInfoEntity) : NewsType()

    data class Ad(val news: NewsInfoEntity) : NewsType()
    data class SingleImage(val news: NewsInfoEntity) : NewsType()
    data class Marquee(val news: NewsInfoEntity, val style: MarqueeStyle) : NewsType()
    data class ExternalLink(val news: NewsInfoEntity) : NewsType()
    data class Topic(val news: NewsInfoEntity) : NewsType()
    data class SingleVideo(val news: NewsInfoEntity) : NewsType()
    data class Audio(val news: NewsInfoEntity) : NewsType()
    data class Service(val news: NewsInfoEntity, val style: ServiceStyle) : NewsType()
    data class Default(val news: NewsInfoEntity) : NewsType()
}
