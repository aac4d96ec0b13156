/*
 * Checks which NewsType each kind of list item resolves to. Items with appendOtherInfo are told
 * apart by its style string alone, the others by mediaType and type. Each case pairs an input with
 * its expected value, and one loop compares them.
 */
package cn.cylemex.news.ui.model

import cn.cylemex.news.data.module.AppendOtherInfo
import cn.cylemex.news.data.module.NewsInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test

/** resolveNewsType: the layout each kind of list item gets. */
class NewsTypeResolverTest {

    /**
     * Only the appendOtherInfo type varies while the other fields keep their defaults, so the
     * style name alone decides the result.
     */
    private fun append(type: String) = NewsInfoEntity(id = -1, appendOtherInfo = AppendOtherInfo(type, "[]"))
    /**
     * Items without appendOtherInfo: for example, mediaType 1 with type 4 gives SingleEdgeImage
     * with true, while mediaType 2 with type 2 gives it with false.
     */
    private fun media(mediaType: Int, type: Int, subject: Boolean = false) =
        NewsInfoEntity(mediaType = mediaType, type = type, isSubjectType = subject)

    @Test
    fun eachKindOfItemGetsItsLayout() {
        // Styles map by prefix and letter: parent_ gives the Parent styles and dis_color_ the
        // DisColor ones, and banner_style_c and _d go to Marquee rather than Banner. An unknown
        // style string or mediaType 0 gives Default.
        val cases = listOf(
            append("banner_style_a") to NewsType.Banner(append("banner_style_a"), BannerStyle.A),
            append("parent_banner_style_b") to NewsType.Banner(append("parent_banner_style_b"), BannerStyle.ParentB),
            append("banner_style_g") to NewsType.Banner(append("banner_style_g"), BannerStyle.G),
            append("dis_color_banner_style_a") to NewsType.Banner(append("dis_color_banner_style_a"), BannerStyle.DisColorA),
            append("parent_dis_color_banner_style_g") to NewsType.Banner(append("parent_dis_color_banner_style_g"), BannerStyle.ParentDisColorG),
            append("banner_style_c") to NewsType.Marquee(append("banner_style_c"), MarqueeStyle.A),
            append("parent_banner_style_d") to NewsType.Marquee(append("parent_banner_style_d"), MarqueeStyle.ParentB),
            append("service_list_c") to NewsType.Service(append("service_list_c"), ServiceStyle.C),
            append("service_banner_style") to NewsType.Service(append("service_banner_style"), ServiceStyle.Banner),
            append("topic_banner_style_a") to NewsType.TopicBanner(append("topic_banner_style_a")),
            append("need_all_topic_list") to NewsType.AllTopicList(append("need_all_topic_list")),
            append("unknown_style") to NewsType.Default(append("unknown_style")),
            media(1, 0) to NewsType.TextOnly(media(1, 0)),
            media(1, 1) to NewsType.SingleImage(media(1, 1)),
            media(2, 2) to NewsType.SingleEdgeImage(media(2, 2), false),
            media(1, 4) to NewsType.SingleEdgeImage(media(1, 4), true),
            media(1, 3) to NewsType.TripleImage(media(1, 3)),
            media(3, 0) to NewsType.SingleVideo(media(3, 0)),
            media(3, 4) to NewsType.SingleEdgeVideo(media(3, 4), true),
            media(4, 0) to NewsType.Audio(media(4, 0)),
            media(5, 1, subject = true) to NewsType.Topic(media(5, 5, subject = true)),
            media(6, 0) to NewsType.ExternalLink(media(6, 0)),
            media(7, 1) to NewsType.Ad(media(7, 1)),
            media(8, 0) to NewsType.LiveStream(media(8, 0)),
            media(0, 0) to NewsType.Default(media(0, 0)),
        )
        // assertEquals compares through NewsType's equals, so the subtype and the fields it
        // carries must all match.
        cases.forEach { (news, expected) -> assertEquals(expected, news.newsType) }
    }
}
