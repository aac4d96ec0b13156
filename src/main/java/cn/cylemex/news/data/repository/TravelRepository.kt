/*
 * Loads travel-note channels and travel-note pages from the news API on the IO dispatcher passed
 * to the base repository. Channel lookup makes two requests in order. First it fetches the
 * channels that match the tags and site id. Then the first match's effectivityId becomes the pid
 * for a child-channel request, and the caller receives that second result. Paging requests send
 * their parameters as a JSON body.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.TagsChannelParams

import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 游记仓库
 */
class TravelRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoDataSource: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    /**
     * 获取游记子频道列表
     * 
     * 流程：
     * 1. 根据标签获取游记频道列表，取第一条数据
     * 2. 用第一条数据的 effectivityId 作为 pid 获取子频道列表
     */
    suspend fun getTravelChannel(tags: List<String>): NetResult<List<NewsChannelEntity>> {
        // 第一步：根据标签获取游记频道列表
        val firstResult = apiCallStrict {
            newsApi.getListChannelByTags(
                TagsChannelParams(tags),
                appInfoDataSource.siteId,
                null
            )
        }
        
        // 如果第一步失败，直接返回错误
        if (firstResult !is NetResult.Success) {
            // Any non-success result from the tag lookup is returned as is, and the child-channel
            // request is never sent.
            return firstResult
        }
        
        val firstChannels = firstResult.data
        // A null or empty tag lookup yields success with an empty list rather than an error, and
        // it also skips the second request.
        if (firstChannels.isNullOrEmpty()) {
            return NetResult.Success(ArrayList())
        }
        
        // 第二步：取第一条数据的 effectivityId 作为 pid，获取子频道列表
        val firstChannel = firstChannels[0]
        return apiCallStrict {
            val paramsJson = JsonObject().apply {
                // Only the first channel's id is used, and any other matches from the tag lookup
                // are ignored.
                addProperty("pid", firstChannel.effectivityId)
            }
            val body = paramsJson.toString()
                .toRequestBody("application/json".toMediaType())
            newsApi.getChildChannelListByPid(body)
        }
    }

    /**
     * 获取游记列表
     * 
     * @param channelId 频道ID
     * @param page 页码
     * @param pageSize 每页大小
     */
    suspend fun getTravelNewsList(
        channelId: Long,
        page: Int,
        pageSize: Int = 20
    ): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val paramsJson = JsonObject().apply {
                // With channelId 7, page 2 and the default page size, the body is
                // {"channelId":7,"pageIndex":2,"pageNums":20}.
                addProperty("channelId", channelId)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            val body = paramsJson.toString()
                .toRequestBody("application/json".toMediaType())
            newsApi.getChannelDocs(body)
        }
    }
}
