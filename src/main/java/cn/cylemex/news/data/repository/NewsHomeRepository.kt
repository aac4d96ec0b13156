/*
 * Loads news channel lists from the network and keeps a JSON copy of the home channels in a local
 * cache. getHomeChannelList checks connectivity first. Offline, it serves only the cache. Online,
 * it calls the API, flattens the three returned lists into one, stores that list, and falls back
 * to the cache if the call fails. The tag and child-channel lookups go straight to the network and
 * skip the cache.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.local.ChannelCacheEntity
import cn.cylemex.news.data.local.NewsCacheDao
import cn.cylemex.news.data.module.HomeChannelParams
import cn.cylemex.news.data.module.NewsChannelDataEntity
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.TagsChannelParams

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 新闻 - 首页
 */
class NewsHomeRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoManager: AppInfoDataSource,
    private val newsCacheDao: NewsCacheDao
) : BaseRepository(Dispatchers.IO) {

    private suspend fun readChannelsFromCache(): List<NewsChannelEntity>? {
        try {
            // A missing cache row yields null, so callers see no cache.
            val cache = newsCacheDao.getChannelCache() ?: return null
            val type = object : TypeToken<List<NewsChannelEntity>>() {}.type
            return Gson().fromJson<List<NewsChannelEntity>>(cache.channelsJson, type)
        } catch (e: Exception) {
            // Any DAO or JSON parsing error also yields null, so a corrupt cache is treated the
            // same as no cache.
            return null
        }
    }

    private suspend fun saveChannelsToCache(channels: List<NewsChannelEntity>) {
        // Write errors are swallowed so that a failed cache write never turns a successful network
        // result into a failure.
        try {
            val json = Gson().toJson(channels)
            newsCacheDao.insertChannelCache(ChannelCacheEntity(channelsJson = json))
        } catch (e: Exception) {}
    }

    /**
     * 根据标签加载栏目
     */
    suspend fun getChannelByTags(tags: List<String>): NetResult<List<NewsChannelEntity>> {
        return apiCallStrict(true) {
            newsApi.getListChannelByTags(
                TagsChannelParams(tags),
                appInfoManager.regionId,
                appInfoManager.deviceId
            )
        }
    }

    /**
     * 获取子栏目
     */
    suspend fun getChildChannelByPid(pid: Long): NetResult<List<NewsChannelEntity>> {
        return apiCallStrict(true) {
            val map = mapOf("pid" to pid)
            // The body is a one-field JSON object; for example, pid 12 is sent as {"pid":12}.
            val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            newsApi.getChildChannelListByPid(params = body)
        }
    }

    /**
     * 获取首页栏目列表（带缓存与降级策略）：
     * - 无网络：返回本地缓存；若无缓存则返回失败
     * - 有网：拉取网络，成功后写入缓存并返回；失败则返回本地缓存，无缓存则返回失败
     */
    suspend fun getHomeChannelList(
        deviceId: String?,
        siteId: Long
    ): NetResult<NewsChannelDataEntity> {
        // The offline check runs before any request is made, so no network call is attempted
        // without a connection.
        if (!NetworkStateManager.checkNetworkAvailable()) {
            val cached = readChannelsFromCache()
            return if (cached != null) {
                // Cached channels go in as the first constructor argument, with two empty lists,
                // so the original three-way grouping is not restored.
                NetResult.Success(NewsChannelDataEntity(cached, ArrayList(), ArrayList()))
            } else {
                NetResult.Failure(Exception("无网络连接且无本地缓存"))
            }
        }

        // deviceId is sent in the body and again as the appId and deviceId headers.
        val result = apiCallStrict(true) {
            newsApi.getHomeChannelList(
                HomeChannelParams(
                    deviceId,
                    siteId
                ), appId = deviceId, deviceId = deviceId
            )
        }
        return when (result) {
            is NetResult.Success -> {
                // 组装并缓存
                val mergedForSave = mutableListOf<NewsChannelEntity>()
                mergedForSave.clear()
                // The lists are concatenated in this order. For example, lists of 2, 3 and 1
                // channels are stored as 6 channels in that sequence.
                mergedForSave.addAll(result.data.orderFixVoList)
                mergedForSave.addAll(result.data.orderVoList)
                mergedForSave.addAll(result.data.orderNoVoList)
                saveChannelsToCache(mergedForSave)
                // The network result is returned unchanged, with its grouping intact.
                result
            }
            is NetResult.Failure -> {
                val cachedFallback = readChannelsFromCache()
                if (cachedFallback != null) {
                    // Stale cached data is reported as Success, the same as a live result.
                    NetResult.Success(NewsChannelDataEntity(cachedFallback, ArrayList(), ArrayList()))
                } else {
                    result
                }
            }
        }
    }
}
