/*
 * Holds one process-wide PlatformShareProvider; initialize stores it, replacing any earlier one,
 * and isInitialized reports whether one is set.
 */
package cn.cylemex.customui.share

/**
 * 分享管理器
 *
 * 提供平台特定的分享功能实现
 */
object ShareManager {

    @JvmStatic
    var platformProvider: PlatformShareProvider? = null
        private set

    fun initialize(provider: PlatformShareProvider) {
        platformProvider = provider
    }

    fun isInitialized(): Boolean = platformProvider != null
}
