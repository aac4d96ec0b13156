/*
 * Carries one report's data and derives display values from it: a layout code, a relative time
 * followed by the region, and a fallback display name.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep
import com.blankj.utilcode.util.TimeUtils

@Keep
data class ReportEntity(
    val anonymousFlag: Int,
    val content: String,
    val createDate: Long,
    val creatorAvatar: String,
    val creatorName: String,
    val id: Long,
    val imgIds: String,
    val imgList: List<ImageResource>,
    val mediaType: Int,
    val readNum: Int,
    val status: Int,
    val video: VideoResource,
    val videoId: String,
    val address: String,
    val officialResponse: String?,
    val name: String?,
    val regionAll: String?,
    var regionName: String? = "",
    var likeFlag: Boolean = false,
    var likeNum: Int = 0
) {
    /**
     * A mediaType of 1 with exactly one image yields 3, and any other image count yields 1; other
     * media types pass through unchanged, so 2 stays 2.
     */
    val contentType: Int
        get() = if (mediaType == 1) {
            if (imgList.size == 1) {
                3//大图类型
            } else {
                1//图文类型
            }
        } else {
            mediaType
        }

    val defaultName: String
        get() = "匿名用户"

    val friendTime: String
        get() = TimeUtils.getFriendlyTimeSpanByNow(createDate) + " ${regionName ?: ""}"

    /**
     * A null or blank name falls back to the trimmed creatorName, while a non-blank name is
     * returned untrimmed.
     */
    val itemName: String
        get() = if (name.isNullOrBlank()) creatorName.trim() else name!!

}
