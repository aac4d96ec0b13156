/*
 * Derives display values from news entities: image and cover URLs from file lists, the source name
 * and icon with fallbacks, the share URL, the channel id, and video URLs taken from article HTML.
 * contentVideoUrl relies on extractVideoUrlsFromHtml, which runs two case-insensitive regexes over
 * the content.
 */
package cn.cylemex.news.domain.ext

import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils

import kotlin.text.RegexOption

//文件的图片url地址
val FileInfoBean.imageUrl: String? get() = url

//视频封面地址（优先取coverUrl，为空时取cover）
val FileInfoBean.videoCoverImage: String?
    get() = coverUrl?.takeIf(String::isNotBlank) ?: cover

//获取新闻文章中图集的全部图片url地址
val NewsInfoEntity.imageList: List<String>
    get() {
        // A null list counts as empty, and null or blank URLs are dropped, so the result may be
        // empty but holds no blanks.
        val imageUrlsOf = { list: List<FileInfoBean>? ->
            (list ?: emptyList())
                .mapNotNull { it.imageUrl?.takeIf(String::isNotBlank) }
        }
        // Header images come before gallery images.
        return imageUrlsOf(headerImageFileList) + imageUrlsOf(imageFileList)
    }

//获取新闻的封面图片地址（如果是视频则返回视频封面，不是视频但是图集则返回图集第一张图片，如果都不是则返回空字符串）
fun NewArticleDetail.coverImage(): String =
    sequenceOf(videoFileInfo?.videoCoverImage)
        .plus(headerImageFileList.orEmpty().asSequence().map { it.imageUrl })
        .plus(imageFileList.orEmpty().asSequence().map { it.imageUrl })
        .firstNotNullOfOrNull { it }
        .orEmpty()

//获取视频的视频url
val NewArticleDetail.videoUrl: String?
    get() = videoFileInfo?.url

//获取视频的视频url
val NewsInfoEntity.videoUrl: String?
    get() = videoFileInfo?.url


//提取视频地址的正则表达式
//video标签路径的表达式
private val VIDEO_REGEX = """<video[^>]*src\s*=\s*["']?([^"'>\s]+)["']?""".toRegex(RegexOption.IGNORE_CASE)
//source标签路径的表达式
private val SOURCE_REGEX = """<source[^>]*src\s*=\s*["']?([^"'>\s]+)["']?""".toRegex(RegexOption.IGNORE_CASE)

//提取html中video和source标签的src地址（去重并保持顺序）
internal fun extractVideoUrlsFromHtml(html: String?): List<String> = when (html) {
    // Null or blank HTML gives an empty list. Otherwise every video-tag src comes before every
    // source-tag src, and toSet drops repeats while keeping first positions, e.g. <video
    // src=a><source src=a> gives [a].
    null -> emptyList()
    else -> if (html.isBlank()) {
        emptyList()
    } else {
        (VIDEO_REGEX.findAll(html).map { it.groupValues[1] } +
                SOURCE_REGEX.findAll(html).map { it.groupValues[1] }).toSet().toList()
    }
}

//发表时间的友好显示
fun NewsInfoEntity.getPublishTime(): String = TimeUtils.getFriendlyTimeSpanByNow(publishTime)

/**
 * A null or blank agency name falls back to siteName, then to ""; a blank siteName is returned as
 * it is.
 */
val NewsInfoEntity.articleFrom: String
    get() = agencyName?.takeIf(String::isNotBlank) ?: siteName ?: ""

/**
 * Same fallback order as articleFrom, applied to the icons.
 */
val NewsInfoEntity.fromIcon: String
    get() = agencyIcon?.takeIf(String::isNotBlank) ?: siteIcon ?: ""

//获取内容中第一个video的url
internal val NewArticleDetail.contentVideoUrl: String?
    get() {
        val videoUrls = extractVideoUrlsFromHtml(content)
        // Each read of this property logs the whole content at debug level.
        LogUtils.d("TAG", "getContentVideoUrl: $content  $videoUrls")
        // Null when the content has no matching src.
        return videoUrls.firstOrNull()
    }

//当前文章的分享url（当url为空的时候则会取外部链接url的值）
fun NewArticleDetail.shareUrl(): String = if (url.isBlank()) extUrl else url

//有效的频道id（channelId为0时取id）
val NewsChannelEntity.effectivityId: Long
    get() = if (channelId == 0L) id else channelId
