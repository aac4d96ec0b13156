/*
 * Loads one page of media documents for the app's site by posting a JSON paging request to
 * NewsApi. The network check runs first, so an offline device gets a NetResult.Failure without any
 * request being built. Otherwise the body is built and sent inside apiCallStrict.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.NewsInfoEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CaiShiRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoDataSource: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    suspend fun fetchMediaDocList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        if (!NetworkStateManager.checkNetworkAvailable()) {
            return NetResult.Failure(Exception("无网络连接"))
        }
        return apiCallStrict {
            val request = JsonObject().apply {
                addProperty("siteId", appInfoDataSource.siteId)
                // page is sent as pageIndex and pageSize as pageNums, so fetchMediaDocList(2)
                // sends pageIndex 2 with pageNums 20.
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            val requestBody = request.toString().toRequestBody("application/json".toMediaType())
            newsApi.getMediaDocList(requestBody)
        }
    }
}
