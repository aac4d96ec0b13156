/*
 * Holds one message record as read-only values: ids and type codes, creator and reader details,
 * read state, timestamps, and display text and image URLs.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
data class MessageEntity(
        val billId: Long,
        val billType: Int,
        val childrenId: Long,
        val childrenType: Int,
        val content: String,
        val createTime: Long,
        val creator: Long,
        val creatorName: String,
        val delFlag: Int,
        val docPicUrl: String,
        val docTitle: String,
        val haveNoReadMessage: Boolean,
        val headUrl: String,
        val iconNormalUrl: String,
        val iconPressedUrl: String,
        val id: Long,
        val msgType: Int,
        val msgTypeName: String,
        val name: String,
        val readFlag: Int,
        val readTime: Long,
        val readUser: Long,
        val readUserName: String,
        val receiveUserid: Long,
        val siteId: Long,
        val title: String
)
