/*
 * Holds one news item as received, with nullable media, site, engagement and layout fields that
 * all have defaults. Its main logic is the itemType getter, which turns the item into a numeric
 * layout code: a style string in appendOtherInfo wins when present, otherwise the code is built
 * from mediaType and type. Reading itemType can also change type, so the first read affects later
 * reads.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep
import cn.cylemex.news.ui.model.NewsType
import cn.cylemex.news.ui.model.resolveNewsType

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class NewsInfoEntity(
    val id: Long = 0,
    val docId: Long = 0,
    val siteId: Long = 0,
    val siteName: String? = null,
    var siteType:Int = 0,
    var siteIcon: String? = null,
    val creator: Long? = null,
    val author: String? = null,
    val agencyName: String? = null,
    val agencyIcon: String? = null,
    val title: String = "",
    val brief: String? = null,
    val extUrl: String? = null,
    val readCount: Int = 0,
    val publishTime: Long = 0,
    val videoFileInfo: FileInfoBean? = null,
    val audioFileInfo: FileInfoBean? = null,
    val imageFileList: List<FileInfoBean>? = null,
    val headerImageFileList: List<FileInfoBean>? = null,
    val appendOtherInfo: AppendOtherInfo? = null,
    val hotLevel: Int = 0,
    val topLevel: Int = 0,
    var type: Int = 0,
    val mediaType: Int = 0,
    var isSubjectType: Boolean = false,
    val gatherInfo: VideoCollectionModel? = null,
    var position: Int = 0,
    val liveAttributeInfo: LiveAttributeInfo? = null,
    var finalVideoUrl: String? = null,
    val likeCount: Int? = 0,
    val userLikeType: Int? = 0,
    val commentCount: Int? = 0
) {
    val itemType: Int
        get() {
            appendOtherInfo?.let {
                // Once appendOtherInfo is non-null, the result always comes from this mapping, and
                // 404 is returned for any unlisted style. Each parent_ style shares the code of
                // its plain variant.
                return when(it.type){
                    "parent_dis_color_banner_style_g" -> 202
                    "dis_color_banner_style_g" -> 202
                    "parent_dis_color_banner_style_b" -> 121
                    "dis_color_banner_style_b" -> 121
                    "parent_dis_color_banner_style_a" -> 120
                    "dis_color_banner_style_a" -> 120
                    "parent_banner_style_g" -> 201
                    "banner_style_g" -> 201
                    "parent_banner_style_d" -> 104
                    "banner_style_d" -> 104
                    "parent_banner_style_c" -> 103
                    "banner_style_c" -> 103
                    "parent_banner_style_b" -> 102
                    "banner_style_b" -> 102
                    "parent_banner_style_a" -> 101
                    "banner_style_a" -> 101
                    "service_banner_style" -> 95
                    "service_list_d" -> 94
                    "service_list_c" -> 93
                    "service_list_b" -> 92
                    "service_list_a" -> 91
                    "topic_banner_style_a" -> 130
                    "need_all_topic_list" -> 140
                    else -> 404
                }
            }
            // Subject items of media type 5 with type 1 or 2 are switched to type 5
            if(mediaType == 5 && isSubjectType){
                if(type == 1 || type == 2) {
                    // This writes back to the field, so the change persists after the getter
                    // returns.
                    type = 5
                }
            }
            // For example, mediaType 2 with type 3 gives 23, and a subject item with mediaType 5
            // and type 1 gives 55.
            return mediaType * 10 + type
        }

    /**
     * Recomputed on every read by the resolveNewsType extension.
     */
    val newsType:NewsType
        get() = resolveNewsType()
}
