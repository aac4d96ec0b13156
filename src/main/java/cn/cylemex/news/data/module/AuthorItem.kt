/*
 * Parcelable author record holding a name and a type name, both required with no defaults.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthorItem(val name: String, val typeName: String) : Parcelable
