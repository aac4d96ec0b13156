/*
 * Sets up app-wide services once per process and keeps the loaded AppConfig in a companion field
 * for other code to read. onCreate runs a fixed sequence: theme, logging and ARouter debug flags
 * from the debuggable bit, then config loading, then the services that need config values
 * (statistics key, WeChat and QQ ids), and finally Coil's image loader. Call order matters here.
 * Hilt injects configLoader during super.onCreate(), and every read of appConfig must come after
 * it is assigned.
 */
package cn.cylemex.dcy.base

import android.content.pm.ApplicationInfo
import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.config.AppConfigurationLoader
import cn.cylemex.core.data.local.AppInfoManager
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.wx.WeChatBindHandlerProvider
import cn.cylemex.customui.share.ShareManager
import cn.cylemex.dcy.base.security.AppSecurityChecker
import cn.cylemex.dcy.base.share.AppPlatformShareProvider
import cn.cylemex.dcy.base.share.DefaultThumbCache
import cn.cylemex.dcy.base.share.WeChatShare
import cn.cylemex.dcy.base.statistics.AppUsageStatisticManager
import cn.cylemex.dcy.base.wx.WeChatBindManager
import cn.cylemex.news.ui.component.shortvideo.PlayerPool
import cn.cylemex.theme.ThemeManager
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.HiltAndroidApp
import jakarta.inject.Inject

@HiltAndroidApp
open class App : Hilt_App() {
    @Inject
    lateinit var configLoader: AppConfigurationLoader

    companion object{
        /**
         * Reading this before App.onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var appConfig:AppConfig
    }

    /**
     * Reads appConfig.wxAppId, so it may only run after appConfig has been loaded in onCreate.
     */
    private fun initWeChatSDK() {
        // 只预加载默认缩略图，无逻辑判断、无按钮绑定、无分享触发
        WeChatShare.preloadDefaultThumb(
            context = this,
            resId = R.drawable.image_placeholder
        ) { thumbData ->
            // 缓存到单例，供业务代码使用
            DefaultThumbCache.set(thumbData)
        }
        // 仅注册微信，无其他逻辑
        val wxApi = WXAPIFactory.createWXAPI(this, appConfig.wxAppId, true)
        // The same id is used to create the API object and to register it.
        wxApi.registerApp(appConfig.wxAppId)
    }
    override fun onCreate() {
        super.onCreate()

            // 初始化主题管理器
            ThemeManager.init(this)

            // 重新应用已保存的主题模式，刷新主题状态
            ThemeManager.themeMode = ThemeManager.themeMode

        // The flag is a bit inside applicationInfo.flags, so it is masked out and tested for
        // non-zero; it is set only when the manifest marks the app debuggable.
        val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        LogUtils.getConfig().setLogSwitch(debuggable)
        if (debuggable) {           // Debug-only ARouter configuration, applied before ARouter init
            ARouter.openLog()
            ARouter.openDebug()
        }
        // Every later step that reads appConfig depends on this assignment running first.
        appConfig=configLoader.load()
        // 初始化埋点统计管理器
        AppUsageStatisticManager.init(this, appConfig.statisticKey)
        // 启动安全检查（验证当前应用签名是否合法）
        AppSecurityChecker.verifyOnLaunch(this)
        // 启动网络状态监听，自动处理网络变化逻辑
        NetworkStateManager.init(this)
        // 初始化 ARouter
        ARouter.init(this)
        // 初始化播放器池
        PlayerPool.init(this)

        appConfig.wxAppId
        // 初始化平台分享管理器
        ShareManager.initialize(
            provider = AppPlatformShareProvider(
                wechatAppId = appConfig.wxAppId,
                qqAppId = appConfig.qqAppId,
                appInfoDataSource = AppInfoManager(this)
            )
        )
        // 注册微信绑定处理器
        WeChatBindHandlerProvider.handler = WeChatBindManager

        // 设置微信 AppID
        AppInfoManager(this).wxAppId = appConfig.wxAppId
        // Placed after appConfig is loaded because it reads the WeChat app id.
        initWeChatSDK()
        // The lambda is a factory, so Coil builds the loader only when an image loader is first
        // needed.
        Coil.setImageLoader {
            ImageLoader.Builder(this)
                .diskCache {
                    DiskCache.Builder()
                        .directory(cacheDir.resolve("image_cache"))
                        .maxSizeBytes(500L * 1024 * 1024) // 500MB
                        .build()
                }
                .build()
        }

    }
}
