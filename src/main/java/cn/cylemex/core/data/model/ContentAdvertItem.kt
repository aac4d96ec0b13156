package cn.cylemex.core.data.model

import androidx.annotation.Keep

@Keep
data class ContentAdvertItem(
    val adCover: String? = null,
    val adType: Int = 0,
    val appId: String? = null,
    val endTime: Long = 0,
    val extUrl: String? = null,
    val id: Long? = null,
    val platform: String? = null,
    val showTime: Int = 0,
    val startTime: Long = 0,
    val title: String? = null,
    val type: Int = 0,
    val url: String? = null,
    val webUrl: String? = null,
    val positionType: String? = null,
) {
    // Kept out of the constructor so it is not part of equals, hashCode, toString or copy
    var localFilePath: String? = null
}
