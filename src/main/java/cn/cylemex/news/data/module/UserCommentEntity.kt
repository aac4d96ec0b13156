/*
 * Holds one entry of a user's comment list along with the content it was posted on, and derives
 * one cover image URL from whichever attached media has a usable one.
 */
package cn.cylemex.news.data.module

import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.domain.ext.videoCoverImage

/**
 * 功能模块：用户评论列表实体
 */
data class UserCommentEntity(
    val videoFileInfo: FileInfoBean? = null,
    val imageFileList: List<FileInfoBean>? = null,
    val headerImageFileList: List<FileInfoBean>? = null,
    var comment: String? = null,//评论的内容
    var commentTime: Long = 0,
    val id: Long = 0,
    val docId: Long = 0,
    val siteId: Long = 0,
    var type: Int = 0,
    val mediaType: Int = 0,//内容类型
    val title: String = "",//内容标题
    val brief: String? = null,
    val extUrl: String? = null,//外链
    val creator: Long? = null,
    val author: String? = null,
) {
    val coverImage: String
        get() {
            // Only the first element of each list is checked, in the order header image, image,
            // then video cover; e.g. a blank header URL and a set image URL yields the image URL,
            // and no media gives an empty string.
            return if (!headerImageFileList.isNullOrEmpty()&&!headerImageFileList[0].imageUrl.isNullOrBlank()) {
                headerImageFileList[0].imageUrl ?: ""
            } else if (!imageFileList.isNullOrEmpty()&&!imageFileList[0].imageUrl.isNullOrBlank()) {
                imageFileList[0].imageUrl ?: ""
            } else if (videoFileInfo != null&&!videoFileInfo.videoCoverImage.isNullOrBlank()) {
                videoFileInfo.videoCoverImage ?: ""
            } else {
                ""
            }
        }
}
