/*
 * Immutable value holder; every field except description is nullable and defaults to null.
 */
package cn.cylemex.user.data.model

import androidx.annotation.Keep

@Keep
data class AboutInfo(
    val wxPublishNumber: String? = null,
    val webSite: String? = null,
    val adCooperation: String? = null,
    val description: String = "",
    val email: String? = null,
)
