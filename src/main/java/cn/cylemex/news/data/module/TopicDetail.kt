/*
 * Pairs a topic with its tags; both may be null, so readers must check.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class TopicDetail(
    val tagList: List<Tag>?,
    val topic: TopicInfo?
)
