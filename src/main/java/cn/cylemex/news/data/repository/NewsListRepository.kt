/*
 * Fetches news data from NewsApi by serialising each query into a JSON request body and running
 * the call through apiCallStrict from BaseRepository. Only channel news pages are cached: results
 * go through newsCacheDao, keyed by channel, page and page size. When the device is offline, or
 * the API call fails, fetchNewsPage falls back to a cached page no older than thirty minutes.
 * Banners, child channels, topics and topic news always come straight from the network. The two
 * clear methods let callers drop cached pages for everything or for one channel.
 */
package cn.cylemex.news.data.repository

import androidx.collection.LruCache
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.local.NewsCacheConverters
import cn.cylemex.news.data.local.NewsCacheDao
import cn.cylemex.news.data.local.NewsCacheEntity
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.TopicInfo
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class NewsListRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoDataSource: AppInfoDataSource,
    private val newsCacheDao: NewsCacheDao
) : BaseRepository(Dispatchers.IO) {

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms. Because the age check uses <=, an entry exactly thirty
         * minutes old still counts as fresh.
         */
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
    }

    private val detailCache = LruCache<Long, NewsInfoEntity>(50)

    /**
     * Returns null on a miss, on an expired entry, or on any exception, so callers treat all three
     * the same way: as "no cache". A pageSize of 0 makes the division below throw
     * ArithmeticException, which is caught here and also yields null.
     */
    private suspend fun readFromCache(channelId: Long, page: Int, pageSize: Int): PagerResponse<NewsInfoEntity>? = try {
        val cache = newsCacheDao.getCache(channelId, page, pageSize)
        if (cache != null) {
            if (System.currentTimeMillis() - cache.cacheTime <= CACHE_EXPIRE_MS) {
                val newsList = NewsCacheConverters.fromJson(cache.newsJson)
                LogUtils.d("NewsListRepository", "缓存命中: channelId=$channelId, page=$page, pageSize=$pageSize, items=${newsList.size}, age=${(System.currentTimeMillis() - cache.cacheTime) / 1000}s")
                // Rebuilds a PagerResponse from the stored row. pages uses ceiling division of
                // totalCount by pageSize, so a totalCount of 45 with a pageSize of 20 gives (45 +
                // 19) / 20 = 3. pageNums is always 0 and count is the number of items restored.
                PagerResponse(
                    data = newsList,
                    pageIndex = page,
                    count = newsList.size,
                    pageNums = 0,
                    pages = (cache.totalCount + pageSize - 1) / pageSize
                )
            } else {
                LogUtils.d("NewsListRepository", "缓存已过期: channelId=$channelId, page=$page, pageSize=$pageSize, age=${(System.currentTimeMillis() - cache.cacheTime) / 1000}s")
                // Deletes the stale row on read, so the next lookup for the same key is a plain
                // miss and skips JSON parsing.
                newsCacheDao.deleteCache(channelId, page, pageSize)
                null
            }
        } else {
            LogUtils.d("NewsListRepository", "缓存未命中: channelId=$channelId, page=$page, pageSize=$pageSize")
            null
        }
    } catch (e: Exception) {
        LogUtils.e("NewsListRepository", "缓存读取失败: ${e.message}")
        null
    }

    /**
     * 将API响应写入缓存
     */
    private suspend fun saveToCache(channelId: Long, page: Int, pageSize: Int, data: PagerResponse<NewsInfoEntity>) {
        // Failures are only logged, so a broken cache write never turns a successful API result
        // into a failure.
        try {
            val newsJson = NewsCacheConverters.toJson(data.data)
            // totalCount is taken from the response's count. That is the value readFromCache later
            // divides by pageSize to rebuild pages.
            val cacheEntity = NewsCacheEntity(
                channelId = channelId,
                page = page,
                pageSize = pageSize,
                newsJson = newsJson,
                totalCount = data.count,
                cacheTime = System.currentTimeMillis()
            )
            newsCacheDao.insertOrUpdate(cacheEntity)
            LogUtils.d("NewsListRepository", "缓存写入: channelId=$channelId, page=$page, pageSize=$pageSize, items=${data.data.size}")
        } catch (e: Exception) {
            LogUtils.e("NewsListRepository", "缓存写入失败: ${e.message}")
        }
    }

    /**
     * Errors from the DAO are logged and swallowed, so callers get no signal that clearing failed.
     */
    suspend fun clearAllCache() {
        try {
            newsCacheDao.clearAll()
            LogUtils.d("NewsListRepository", "清除所有缓存")
        } catch (e: Exception) {
            LogUtils.e("NewsListRepository", "清除所有缓存失败: ${e.message}")
        }
    }

    /**
     * Removes every cached page of the channel, whatever its page number or page size.
     */
    suspend fun clearChannelCache(channelId: Long) {
        try {
            newsCacheDao.deleteByChannel(channelId)
            LogUtils.d("NewsListRepository", "清除频道缓存: channelId=$channelId")
        } catch (e: Exception) {
            LogUtils.e("NewsListRepository", "清除缓存失败: ${e.message}")
        }
    }

    /**
     * 获取子频道列表
     */
    suspend fun fetchChildChannelListByPid(channelId: Long): NetResult<List<NewsChannelEntity>> {
        return apiCallStrict {
            // The request body holds the single field pid, set to the given channel id.
            val json = JsonObject().apply {
                addProperty("pid", channelId)
            }.toString()
            val requestBody = json.toRequestBody("application/json".toMediaType())
            newsApi.getChildChannelListByPid(requestBody)
        }
    }

    /**
     * 获取新闻频道 Banner
     */
    suspend fun fetchNewsChannelBanner(channelId: Long?, pageIndex: Int, pageNums: Int): NetResult<List<FileInfoBean>> {
        return apiCallStrict {
            val jsonObject = JsonObject().apply {
                // A null or 0 channel id leaves channelId out of the request, which then carries
                // only the paging fields.
                if (channelId != null && channelId != 0L) {
                    addProperty("channelId", channelId)
                }
                addProperty("pageIndex", pageIndex)
                addProperty("pageNums", pageNums)
            }
            val json = jsonObject.toString()
            val requestBody = json.toRequestBody("application/json".toMediaType())
            newsApi.getChannelBanner(requestBody)
        }
    }

    /**
     * 获取新闻列表
     */
    suspend fun fetchNewsPage(channelId: Long, page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        // When offline, the API is never called. The method returns the cached page if one is
        // fresh, otherwise a Failure.
        if (!NetworkStateManager.checkNetworkAvailable()) {
            val cached = readFromCache(channelId, page, pageSize)
            if (cached != null) {
                LogUtils.d("NewsListRepository", "无网络，使用缓存: channelId=$channelId, page=$page, pageSize=$pageSize")
                return NetResult.Success(cached)
            }
            return NetResult.Failure(Exception("无网络连接且无本地缓存"))
        }

        val result = apiCallStrict {
            val json = JsonObject().apply {
                addProperty("channelId", channelId)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }.toString()
            val requestBody = json.toRequestBody("application/json".toMediaType())
            newsApi.getChannelDocs(requestBody)
        }

        // The two branches handle Success and Failure from apiCallStrict.
        return when (result) {
            is NetResult.Success -> {
                // The successful page is written to the cache before the unchanged result is
                // returned. That write is what later offline or failed calls read back.
                saveToCache(channelId, page, pageSize, result.data)
                result
            }
            is NetResult.Failure -> {
                // On API failure the caller may receive data up to thirty minutes old, wrapped as
                // Success. The original error is returned only when no fresh cached page exists.
                val cached = readFromCache(channelId, page, pageSize)
                if (cached != null) {
                    LogUtils.d("NewsListRepository", "API失败，使用缓存: channelId=$channelId, page=$page, pageSize=$pageSize")
                    NetResult.Success(cached)
                } else {
                    result
                }
            }
        }
    }

    /**
     * 获取频道新闻专题列表
     */
    suspend fun fetchNewsTopicList(
        channelId: Long?,
        pageNums: Int = 4
    ): NetResult<PagerResponse<TopicInfo>> {
        return apiCallStrict {
            val jsonObject = JsonObject().apply {
                addProperty("siteId", appInfoDataSource.siteId)
                // Unlike the banner request, only a null channel id is left out here; 0 is sent as
                // is.
                channelId?.let { addProperty("channelId", it) }
                // Always asks for the first page, so pageNums caps how many topics come back (4 by
                // default).
                addProperty("pageIndex", 1)
                addProperty("pageNums", pageNums)
            }
            val json = jsonObject.toString()
            val requestBody = json.toRequestBody("application/json".toMediaType())
            newsApi.getChannelTopicByChannel(requestBody)
        }
    }

    /**
     * 获取专题新闻列表
     */
    suspend fun fetchTopicNewsPage(
        tagId: Long,
        page: Int,
        pageSize: Int = 20
    ): NetResult<PagerResponse<NewsInfoEntity>> {
        // Topic news pages skip the cache entirely, so a network failure here reaches the caller
        // directly.
        return apiCallStrict {
            val json = JsonObject().apply {
                addProperty("tagId", tagId)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }.toString()
            val requestBody = json.toRequestBody("application/json".toMediaType())
            newsApi.getTopicNewList(requestBody)
        }
    }
}
