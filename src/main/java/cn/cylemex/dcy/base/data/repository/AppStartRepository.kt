/*
 * Sends the app's startup network calls through AppService and writes parts of each reply into
 * local stores. The update check and the content advert request both send a JSON body holding the
 * stored siteId and the platform "android". A non-blank share icon from the update check, the base
 * info and a news style config from the start call, and the advert list are all saved locally.
 * When the start call fails, getAppStartInfo returns base info cached by an earlier run instead.
 */
package cn.cylemex.dcy.base.data.repository

import cn.cylemex.core.config.AppConfigurationLoader
import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.ContentAdvertDataSource
import cn.cylemex.core.data.model.AppBaseInfo
import cn.cylemex.core.data.model.ContentAdvertItem
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.dcy.base.data.api.AppService
import cn.cylemex.dcy.base.data.model.AdInfoEntity
import cn.cylemex.dcy.base.data.model.VersionEntity
import cn.cylemex.dcy.base.data.model.request.AppStartBody
import cn.cylemex.news.data.local.NewsConfigLocalDataSource
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

/**
 * 应用启动初始化数据仓库
 * 负责版本检查、启动信息获取、广告信息获取
 *
 * @property appService API服务
 * @property appInfoManager 应用信息管理器
 */
class AppStartRepository @Inject constructor(
    private val appService: AppService,
    private val appInfoManager: AppInfoDataSource,
    private val newsStyleConfig: NewsConfigLocalDataSource,
    private val contentAdvertDataSource: ContentAdvertDataSource,
    private val appConfigurationLoader: AppConfigurationLoader,
) : BaseRepository(Dispatchers.IO) {

    /**
     * 检查版本更新（严格模式）
     *
     * - 失败时返回 NetResult.Failure
     * - 成功且图标不为空时保存分享图标地址
     *
     * @return 版本信息响应结果
     */
    suspend fun checkUpdate(): NetResult<VersionEntity> {
        // The request body is built inside the call block, so siteId is read at call time and sent
        // as application/json.
        val result = apiCallStrict {
            val jsonObject = JsonObject().apply {
                addProperty("siteId", appInfoManager.siteId)
                addProperty("platform", "android")
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            appService.checkUpdate(body)
        }
        // Only a success with a non-blank icon overwrites shareIconUrl; a blank icon keeps the
        // earlier value. The result is returned unchanged either way.
        if (result is NetResult.Success) {
            result.data.icon.takeIf { it.isNotBlank() }?.let { icon ->
                appInfoManager.shareIconUrl = icon
            }
        }

        return result
    }

    /**
     * 获取广告信息（宽松模式）
     *
     * @return 广告信息响应
     */
    suspend fun getADInfo(): NetResult<AdInfoEntity?> {
        return apiCallLoose(false) {
            // The response data is logged before it is handed back to the wrapper.
            appService.getADInfo(Any())
                .also { LogUtils.d("TAG", "getADInfo: ${it.data}") }
        }
    }

    /**
     * 获取应用启动信息（严格模式）
     *
     * - 失败时返回缓存数据，无缓存则返回 NetResult.Failure
     *
     * @return 应用启动信息响应结果
     */
    suspend fun getAppStartInfo(): NetResult<AppBaseInfo> {
        val result = apiCallStrict(true) {
            val response = appService.appStart(AppStartBody("YOUR_APP_ID", "YOUR_APP_SECRET"))
            // A null data field leaves the earlier cached appBaseInfo in place, and the failure
            // branch below falls back to that value.
            response.data?.let { appInfoManager.appBaseInfo = it }
            // extData 有值：合并解析结果 > code 配置
            //           无值：直接用 code 配置（fallback）
            val config = appInfoManager.extData
                ?.let { extData ->
                    NewsStyleConfig.merge(
                        appConfigurationLoader.loadNewsStyleConfig(),
                        extData
                    )
                }
                ?: appConfigurationLoader.loadNewsStyleConfig()
            // The config is saved whenever the block gets this far, whether it came from merging
            // extData or from the loader alone.
            newsStyleConfig.saveNewsStyleConfig(config)
            response
        }

        // On failure, any cached appBaseInfo becomes a Success, so callers cannot tell cached data
        // from fresh data. With no cache, the original exception is kept, and an error raised
        // while reading the cache becomes its own Failure.
        return if (result is NetResult.Failure) {
            try {
                val exception = result.exception
                appInfoManager.appBaseInfo?.let { NetResult.Success(it) }
                    ?: NetResult.Failure(exception)
            } catch (e: Exception) {
                NetResult.Failure(e)
            }
        } else {
            result
        }
    }

    /**
     * 获取内容广告列表
     *
     * 功能：
     * - 获取应用启动时的内容广告列表
     * - 成功时自动保存广告数据到本地
     *
     * @return 广告列表的响应结果
     */
    suspend fun getContentAdList(): NetResult<List<ContentAdvertItem>?> {
        return apiCallLoose(false) {
            val jsonObject = JsonObject().apply {
                addProperty("siteId", appInfoManager.siteId)
                addProperty("platform", "android")
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

            val response = appService.getContentAdList(body)
            // Adverts are stored only when data is non-null, so a null list leaves the stored
            // adverts untouched.
            response.data?.let {
                LogUtils.d("存储了内容广告")
                contentAdvertDataSource.saveContentAdverts(it)
            }

            response
        }
    }
}
