/*
 * Holds one video's URL, cover, title and ID, with width and height kept as strings.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class VideoResource(
    val cover: String,
    val height: String,
    val id: Long,
    val title: String,
    val url: String,
    val width: String
)
