/*
 * Parcelable value pairing a gather ID with its type and style strings, so it can travel as a
 * Bundle extra.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoCollectionModel(
    val gatherId: Long,
    val gatherType: String,
    val styleType: String
) : Parcelable
