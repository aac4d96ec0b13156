/*
 * Carries a type string with a data string, made parcelable by the Parcelize-generated code.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppendOtherInfo(
    val type: String = "",
    val data: String = ""
) : Parcelable
