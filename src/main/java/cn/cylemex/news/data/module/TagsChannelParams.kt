/*
 * Wraps a list of tag strings as one parameter object, kept from shrinking.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class TagsChannelParams (
    val tags: List<String>
)
