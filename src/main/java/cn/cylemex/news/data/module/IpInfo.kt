/*
 * Holds location and provider details for one IP address; @Parcelize generates its Parcelable
 * implementation.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IpInfo(val area: String, val city: String, val country: String, val id: Long, val ip: String, val isp: String, val province: String):Parcelable {
}
