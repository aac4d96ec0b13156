/*
 * Carries the app's access key and secret, plus an id defaulting to "0".
 */
package cn.cylemex.dcy.base.data.model.request

data class AppStartBody(
    /**
     * 应用key
     */
    val accessKey: String, val accessSecret: String,
    /**
     * 应用Id
     */
    val appId: String = "0"
)
