/*
 * Holds a live session's stream URLs, each of which may be null, plus its begin and end times.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveAttributeInfo(val rtmpUrl: String?, val hlsUrl: String?, val playbackUrl: String?, val beginTime:Long, val endTime:Long):Parcelable {
}
