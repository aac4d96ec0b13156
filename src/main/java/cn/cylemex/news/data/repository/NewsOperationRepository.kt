package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.api.NewsApi

import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 新闻 - 点赞
 */
class NewsOperationRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoManager: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    /**
     * 新闻点赞
     */
    suspend fun likeOperation(id: Long): NetResult<Int?> {
        return apiCallLoose(true) {
            val jsonObject = JsonObject()
            // The body carries id and deviceId. regionId is sent as the appId header, and deviceId
            // is sent again as the deviceId header.
            jsonObject.addProperty("id", id)
            jsonObject.addProperty("deviceId", appInfoManager.deviceId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            newsApi.articleLikeOperation(
                params = requestBody,
                appId = appInfoManager.regionId,
                deviceId = appInfoManager.deviceId
            )
        }
    }
}
