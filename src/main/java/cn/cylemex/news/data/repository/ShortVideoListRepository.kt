/*
 * Loads one page of a channel's news list and enriches its video entries with detail data fetched
 * in parallel. fetchNewsPageWithDetail first calls fetchNewsPage, and returns that result
 * unchanged if it is not a success. On page 1 it can move a supplied item to the front of the
 * list. It then calls getNewsDetail for each mediaType 1 item that is not yet in the shared LRU
 * cache, and caches every enriched copy. The final list uses cached entries where they exist,
 * otherwise a copy whose finalVideoUrl is the item's videoUrl, and it keeps the paging fields from
 * the list response.
 */
package cn.cylemex.news.data.repository

import androidx.collection.LruCache
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.contentVideoUrl
import cn.cylemex.news.domain.ext.videoUrl
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import jakarta.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ShortVideoListRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoManager: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    // 缓存已获取的详情数据，避免重复请求
    private val detailCache = LruCache<Long, NewsInfoEntity>(50)

    /**
     * 获取新闻分页列表（不获取详情）
     */
    private suspend fun fetchNewsPage(
        channelId: Long,
        page: Int,
        pageSize: Int = 20
    ): NetResult<PagerResponse<NewsInfoEntity>> {
        // The request body is a JSON object; channelId 7, page 2 and the default size give
        // {"channelId":7,"pageIndex":2,"pageNums":20}.
        return apiCallStrict {
            val params = JsonObject().apply {
                addProperty("channelId", channelId)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            val jsonStr = params.toString()
            val body = jsonStr.toRequestBody("application/json".toMediaType())
            newsApi.getChannelDocs(body)
        }
    }

    /**
     * 获取分页列表并填充详情数据
     * 对于 mediaType=1 且未缓存的项，批量获取详情以填充 contentVideoUrl
     * @param firstItem 可选，第一页时放在列表首位
     */
    suspend fun fetchNewsPageWithDetail(
        channelId: Long,
        page: Int,
        pageSize: Int = 20,
        firstItem: NewsInfoEntity? = null
    ): NetResult<PagerResponse<NewsInfoEntity>> {
        val listResult = fetchNewsPage(channelId, page, pageSize)

        // On a failed list request no detail requests are made and the cache is left untouched.
        if (listResult !is NetResult.Success) {
            return listResult
        }

        val pagerResponse = listResult.data
        // 如果传入了第一个视频项，确保它在列表中并放在首位
        val allItems = if (page == 1 && firstItem != null) {
            // Filtering by id keeps firstItem from appearing twice: page [A,B,C] with firstItem B
            // becomes [B,A,C]. On pages after the first, firstItem is ignored.
            val others = pagerResponse.data.filter { it.id != firstItem.id }
            listOf(firstItem) + others
        } else {
            pagerResponse.data
        }
        // 筛选出 mediaType=1 且未缓存的项，批量获取详情
        val videoItems = allItems.filter { it.mediaType == 1 && detailCache.get(it.id) == null }
        if (videoItems.isNotEmpty()) {
            // 并发获取所有视频的详情
            coroutineScope {
                val jobs = videoItems.map { item ->
                    async {
                        // A failed result or a thrown exception leaves the item out of the cache,
                        // so it falls back to videoUrl below and is requested again on a later
                        // call.
                        try {
                            val detailResult = getNewsDetail(item.id)
                            if (detailResult is NetResult.Success) {
                                val detail = detailResult.data
                                val updatedItem = item.copy(
                                    finalVideoUrl = detail.contentVideoUrl,
                                    likeCount = detail.likeCount,
                                    userLikeType = detail.userLikeType,
                                    commentCount = detail.commentCount
                                )
                                // 更新缓存
                                detailCache.put(item.id, updatedItem)
                                updatedItem
                            } else {
                                item
                            }
                        } catch (e: Exception) {
                            item
                        }
                    }
                }
                // 等待所有详情请求完成
                jobs.awaitAll()
            }
        }
        // Results are read back from the cache, not from the awaited jobs. A cached entry replaces
        // the list's own copy, so its like and comment counts come from the earlier detail fetch.
        val items = allItems.map { item ->
            LogUtils.d("TAG","fetchNewsPageWithDetail:${item.title} ${item.likeCount} ${item.commentCount}")
            detailCache.get(item.id) ?: item.copy(finalVideoUrl = item.videoUrl)
        }

        return NetResult.Success(
            PagerResponse(
                data = items,
                pageIndex = pagerResponse.pageIndex,
                pageNums = pagerResponse.pageNums,
                pages = pagerResponse.pages,
                count = pagerResponse.count
            )
        )
    }

    /**
     * 获取某条新闻详情信息
     */
    suspend fun getNewsDetail(docId: Long): NetResult<NewArticleDetail> {
        // The body carries the document id and the siteId taken from AppInfoDataSource.
        val params = JsonObject().apply {
            addProperty("id", docId)
            addProperty("siteId", appInfoManager.siteId)
        }

        val requestBody = params.toString().toRequestBody("application/json".toMediaType())
        return apiRequestAes(
            {
                // The same deviceId is passed as two arguments, and `!!` throws if the API returns
                // null; when called from fetchNewsPageWithDetail, that exception is caught per
                // item.
                newsApi.getNewDetailData(requestBody,appInfoManager.deviceId,appInfoManager.deviceId)!!
            },
            object : TypeToken<NewArticleDetail>() {},
            true
        )
    }

}
