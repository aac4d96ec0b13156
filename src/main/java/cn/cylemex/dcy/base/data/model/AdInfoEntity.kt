/*
 * Start-up advert payload: photo and video advert lists with their total times, plus optional
 * content adverts that default to null.
 */
package cn.cylemex.dcy.base.data.model

import androidx.annotation.Keep
import cn.cylemex.core.data.model.ContentAdvertItem

@Keep
data class AdInfoEntity(
    var adPhoto: List<AdvertItem>,
    val adVideo: List<AdvertItem>,
    val contentAdvert: List<ContentAdvertItem>? = null,
    val photoTotalTime: Int,
    val videoTotalTime: Int
)
