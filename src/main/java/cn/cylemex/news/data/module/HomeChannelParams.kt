/*
 * Pairs a nullable channelId with a pageIndex, kept by @Keep from shrinking.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class HomeChannelParams(
    val channelId: String?,
    val pageIndex: Long
)
