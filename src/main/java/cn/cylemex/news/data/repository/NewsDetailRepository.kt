/*
 * Fetches the home channel list, article details and topic details from NewsApi, each wrapped in a
 * BaseRepository helper that yields a NetResult; the base class is constructed with
 * Dispatchers.IO. Device, site and region identifiers are read from the injected
 * AppInfoDataSource, except for the channel list, whose caller supplies them.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.HomeChannelParams
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.NewsChannelDataEntity
import cn.cylemex.news.data.module.TopicDetail

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class NewsDetailRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoManager: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    suspend fun getHomeChannelList(deviceId: String?, siteId: Long): NetResult<NewsChannelDataEntity> {
        return apiCallStrict(true) {
            // The same deviceId goes both into the request params and into two separate call
            // arguments.
            newsApi.getHomeChannelList(
                HomeChannelParams(deviceId, siteId), deviceId, deviceId
            )
        }
    }

    // 获取新闻详情数据
    suspend fun getNewsDetail(docId: Long): NetResult<NewArticleDetail> {
        // The JSON body, for example {"id":42,"siteId":<current siteId>}, is built before
        // apiRequestAes runs, so siteId is read once per call.
        val requestBody = JsonObject().apply {
            addProperty("id", docId)
            addProperty("siteId", appInfoManager.siteId)
        }.toString().toRequestBody("application/json".toMediaType())
        return apiRequestAes(
            {
                // The !! throws NullPointerException if the API returns null.
                newsApi.getNewDetailData(
                    requestBody,
                    appInfoManager.deviceId,
                    appInfoManager.deviceId
                )!!
            },
            object : TypeToken<NewArticleDetail>() {},
            true
        )
    }

    // 获取话题页面详情数据
    suspend fun getTopicDetail(topicId: Long): NetResult<TopicDetail> {
        return apiCallStrict(true) {
            val requestBody = JsonObject().apply {
                addProperty("topicId", topicId)
            }.toString().toRequestBody("application/json".toMediaType())
            // The labelled return leaves only the lambda, handing the response to apiCallStrict.
            return@apiCallStrict newsApi.getTopicNewDetail(
                requestBody,
                appInfoManager.regionId,
                appInfoManager.deviceId
            )
        }
    }
}
