package cn.cylemex.dcy.base.ui.splash

/**
 * @Description: 闪屏页的状态：主要区分当前是在显示广告，还是显示闪屏页
 */
sealed class SplashPageState {
    /**
     * 加载完成，显示闪屏页
     */
    data object DefaultSplash : SplashPageState()

    /**
     * 加载完成，显示广告页
     */
    data object ShowingAd : SplashPageState()
}
