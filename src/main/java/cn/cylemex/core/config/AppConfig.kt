/*
 * Holds settings parsed from config.json by AppConfigurationLoader; splash mode, splash duration
 * and certificate pins have defaults.
 */
package cn.cylemex.core.config

data class AppConfig(
    val wxAppId: String,
    val qqAppId: String,
    val statisticKey: String,
    val icp: String,
    val newLicenseNumber: String,
    val tabs: List<TabConfig>,
    val splashMode: String = "bottom",
    val splashDuration: Int = 2,
    /** SSL Pinning 证书指纹列表 */
    val certPins: Map<String, List<String>> = emptyMap(),
)
