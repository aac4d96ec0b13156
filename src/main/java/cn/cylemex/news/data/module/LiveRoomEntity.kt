/*
 * Holds one live room's fields as an immutable value, with Kotlin's generated equals, hashCode,
 * copy and toString.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class LiveRoomEntity(
    val brief: String,
    val coverImage: String,
    val createTime: Long,
    val creator: Long,
    val endTime: Long,
    val id: Long,
    val liveIcon: String,
    val liveName: String,
    val liveStatus: Int,
    val siteId: Long,
    val startTime: Long,
    val streamAddress: String,
    val streamStatus: Int,
    val title: String
)
