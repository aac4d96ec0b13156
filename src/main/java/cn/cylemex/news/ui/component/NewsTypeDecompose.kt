/*
 * Helpers that turn news models into display strings and route a tapped item to its detail screen.
 * Cover, date, count and byline helpers read fields directly and fall back to empty strings.
 * getOperatorList re-serializes the operator field and parses each value into a "type: name" line.
 * The goDetail variants all funnel into goNewsDetail, which picks an ARouter path by media type.
 * The parser functions decode JSON lists held in strings.
 */
package cn.cylemex.news.ui.component

import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.news.data.module.AuthorItem
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.TopicInfo
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.domain.ext.videoCoverImage
import cn.cylemex.news.ui.model.MediaTypeEnum
import cn.hutool.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Tries header images first, then body images, then the video cover, and returns an empty string
 * if none has a URL; return inside the inline forEach exits the whole function at the first
 * non-null URL.
 */
fun NewsInfoEntity.coverImage(): String {
    headerImageFileList?.forEach {
        val url = it.imageUrl
        if (url != null) {
            return url
        }
    }
    imageFileList?.forEach {
        val url = it.imageUrl
        if (url != null) {
            return url
        }
    }
    videoFileInfo?.videoCoverImage?.let {
        return it
    }
    return ""
}

fun NewsInfoEntity.getMDTime(): String {
    // publishTime is treated as epoch milliseconds, so 7 March renders as "03/07".
    return TimeUtils.millis2String(publishTime, "MM/dd")
}

// 点赞数，为0就不显示
fun NewArticleDetail.getLikeCount(): String {
    return if (likeCount == 0) {
        ""
    } else
        likeCount.toString()
}

fun NewArticleDetail.getFromIcon(): String {
    // The site icon wins over the agency icon.
    return siteIcon ?: agencyIcon ?: ""
}

// 头部站点名称+时间+阅读数
fun NewArticleDetail.getArticleBaseInfo(newsStyleConfig: NewsStyleConfig): String {
    // The two leading spaces separate the view count from the date; with the flag off, only the
    // site name and date remain.
    val readCountStr =
        if (newsStyleConfig.detailReadNumberShowFlag) "  浏览量${readCount}次" else ""
    return "${siteName}  ${
        TimeUtils.millis2String(
            publishTime,
            "yyyy-MM-dd"
        )
    }${readCountStr}"
}

fun NewArticleDetail.getAuthorAndFromName(): String {
    // trim drops the double-space padding when one part is blank, so a blank author yields just
    // the source text.
    val str = getAuthorName(this) + "  ${getFromName(this)}"
    return str.trim()
}

private fun getFromName(newArticleDetail: NewArticleDetail): String {
    return if (newArticleDetail.agencyName?.isNotBlank() == true) "来源：${newArticleDetail.agencyName}" else ""
}

private fun getAuthorName(newArticleDetail: NewArticleDetail): String {
    return if (newArticleDetail.author?.isNotBlank() == true) "作者：${newArticleDetail.author}" else ""
}

// 解析operator中的人员信息，格式为 类型: 姓名
fun NewArticleDetail.getOperatorList(): List<String> {
    val list: ArrayList<String> = arrayListOf()
    operator?.let { curOperator ->
        runCatching {
            // The operator object is serialized with Gson and reparsed; a failure in either step
            // is swallowed, and the list stays empty.
            JSONObject(
                GsonUtils.toJson(curOperator),
                true,
                true
            )
        }.onSuccess {
            // Keys are ignored; each value is read as one author item.
            it.forEach { _, value ->
                addAuthorItem(list, value)
            }
        }
    }
    return list
}

private fun addAuthorItem(
    list: ArrayList<String>,
    value: Any?
) {
    if (value != null) {
        // Entries that fail to parse or have a blank name are skipped.
        runCatching {
            GsonUtils.fromJson(value.toString(), AuthorItem::class.java)
        }.onSuccess {
            if (it.name.isNotBlank())
                list.add("${it.typeName}: ${it.name}")
        }
    }
}

fun goNewsDetail(
    id: Long,
    mediaType: Int,
    title: String? = null,
    extUrl: String? = null,
    newsJson: String? = null,
    shareThumb: String? = null
) {
    // fromType may yield null, which the last branch handles.
    val type = MediaTypeEnum.fromType(mediaType)
    LogUtils.d("NewsRouter", "goNewsDetail: id=$id, mediaType=$mediaType, type=$type")
    when (type) {
        MediaTypeEnum.TOPIC,
        MediaTypeEnum.NORMAL,
        MediaTypeEnum.VIDEO -> {
            ARouter.getInstance()
                .build("/news//normal_detail")
                .withLong("docId", id)
                .withSerializable("mediaType", type)
                .navigation()
        }

        // Image and audio items do not navigate.
        MediaTypeEnum.IMAGE -> Unit

        MediaTypeEnum.AUDIO -> Unit

        MediaTypeEnum.LIVING -> {
            // newsJson reaches this screen only when goDetail serialized the entity; other callers
            // pass null.
            LogUtils.d("live", newsJson)
            ARouter.getInstance()
                .build("/news/live/detail")
                .withLong("docId", id)
                .withString("item", newsJson)
                .navigation()
        }

        MediaTypeEnum.OUTLINE,
        MediaTypeEnum.ADVERTISEMENT -> {
            // Title and url default to empty strings; thumb may be null.
            ARouter.getInstance().build("/news//web_page")
                .withString("title", title ?: "")
                .withString("url", extUrl ?: "")
                .withString("thumb", shareThumb)
                .navigation()
        }

        // An unknown type still opens the normal detail screen, without the mediaType extra.
        null -> {
            ARouter.getInstance()
                .build("/news//normal_detail")
                .withLong("docId", id)
                .navigation()
        }
    }
}

fun NewsInfoEntity.goDetail() {
    goNewsDetail(
        id,
        mediaType,
        title,
        extUrl,
        if (mediaType == 8) Gson().toJson(this) else null,
        this.coverImage()
    )
}

fun FileInfoBean.goDetail() {
    // No JSON or thumb is passed, so a live item opened from here gets a null item extra.
    goNewsDetail(id, mediaType, title, extUrl)
}

fun TopicInfo.goDetail() {
    ARouter.getInstance()
        .build("/news//topic_detail")
        .withLong("id", id)
        .withString("title", title)
        .navigation()
}

fun NewsInfoEntity.parserBannerList(): List<FileInfoBean>? {
    // A null appendOtherInfo or data is replaced by an empty string before parsing.
    return GsonUtils.fromJson<List<FileInfoBean>>(
        appendOtherInfo?.data ?: "",
        object : TypeToken<MutableList<FileInfoBean?>?>() {
        }.type
    )
}

fun NewsInfoEntity.parserServiceList(): List<NewsChannelEntity>? {
    return GsonUtils.fromJson<List<NewsChannelEntity>>(
        appendOtherInfo?.data ?: "",
        object : TypeToken<MutableList<NewsChannelEntity?>?>() {
        }.type
    )
}

fun String?.parserTopicList(): List<TopicInfo>? {
    return GsonUtils.fromJson<List<TopicInfo>>(
        this ?: "",
        object : TypeToken<MutableList<TopicInfo?>?>() {
        }.type
    )
}
