/*
 * A single advert entry; @Keep stops R8 or ProGuard from removing or renaming it.
 */
package cn.cylemex.dcy.base.data.model

import androidx.annotation.Keep

@Keep
data class AdvertItem(
    val adCover: String,
    val adType: Int,
    val appId: Long,
    val endTime: Long,
    val extUrl: String,
    val id: Long,
    val platform: String,
    val showTime: Int,
    val startTime: Long,
    val title: String,
    val type: Int,
    val url: String,
    val webUrl: String,
) {
    /**
     * Being outside the constructor, this is left out of equals, hashCode, copy and toString, and
     * stays null until set.
     */
    var localFilePath: String? = null
}
