/*
 * Immutable value holder for version fields: versionNo and size are nullable integers, forceUpdate
 * defaults to false, and every other field defaults to null.
 */
package cn.cylemex.user.data.model

import androidx.annotation.Keep

@Keep
data class AppVersionEntity (
    val appId: String? = null,
    val version: String? = null,
    val versionNo: Int? = null,
    val size: Int? = null,
    val versionInfo: String? = null,
    val downUrl: String? = null,
    val platform: String? = null,
    val forceUpdate: Boolean = false,
    val webUrl: String? = null,
    val icon: String? = null
)
