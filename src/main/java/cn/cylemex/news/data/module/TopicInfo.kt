/*
 * Holds one topic's ids, text, images and counters; backImage is the only nullable field, so every
 * other value must be supplied at construction.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class TopicInfo(
	val agencyId: Long,
    val articleHeaderImage: String,
	val backImage: String?,
	val brief: String,
	val channelId: Long,
    val templateId: Long,
	val creator: Long,
	val hotLevel: Int,
	val id: Long,
	val keywords: String,
	val mediaType: Int,
	val readCount: Int,
	val siteId: Long,
	val sourceIcon: String,
	val status: Int,
	val title: String,
	val topLevel: Int,
	val webUrl: String
)
