/*
 * Holds one app release record: links, size, version text and number, and a forced-update flag.
 */
package cn.cylemex.dcy.base.data.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming these fields.
 */
@Keep
data class VersionEntity(
    val appId: Long = 0,
    val appName: String = "",
    val downUrl: String = "",
    val forceUpdate: Boolean = false,
    val gmtCreate: Long = 0,
    val icon: String = "",
    val marketUrl: String = "",
    val platform: String = "",
    val size: Long = 0,
    val version: String = "",
    val versionInfo: String = "",
    val versionNo: Long = 0,
)
