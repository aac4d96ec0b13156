/*
 * Holds a tag's id and name; @Keep keeps the class from being shrunk.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class Tag(
    val tagId: Long,
    val tagName: String
)
