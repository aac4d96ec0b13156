/*
 * Describes one image; its height and width are kept as strings, not numbers.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class ImageResource(
    val cover: String,
    val height: String,
    val id: Long,
    val title: String,
    val url: String,
    val width: String
)
