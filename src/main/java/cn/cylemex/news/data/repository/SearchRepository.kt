/*
 * Sends search requests to the network through SearchApi and passes search-history operations to
 * SearchLocalDataSource. Each network call builds a JSON object, turns it into an application/json
 * request body, and runs the API call inside apiCallStrict from BaseRepository, whose result is
 * returned as NetResult. History reads are wrapped in a flow on Dispatchers.IO, while saves,
 * removals and clears call the local source directly.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.SearchApi
import cn.cylemex.news.data.local.SearchLocalDataSource
import cn.cylemex.news.data.module.HotSearchEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SearchRepository @Inject constructor(
    private val searchApi: SearchApi,
    private val appInfoDataSource: AppInfoDataSource,
    private val searchLocalDataSource: SearchLocalDataSource
) : BaseRepository(ioDispatcher = Dispatchers.IO) {

    // --- Network ---

    suspend fun getHotSearchList(): NetResult<List<HotSearchEntity>> {
        return apiCallStrict {
            // The hot search request is fixed to the first page with ten entries.
            val params = JsonObject().apply {
                addProperty("pageIndex", 1)
                addProperty("pageNums", 10)
            }
            val body = params.toString().toRequestBody("application/json".toMediaType())
            searchApi.getHotSearchList(body)
        }
    }

    /**
     * page and pageSize go into the body unchanged, so getSearchNewsList("x", 2) sends page 2 with
     * limit 10.
     */
    suspend fun getSearchNewsList(
        keyword: String, 
        page: Int, 
        pageSize: Int = 10
    ): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val params = JsonObject().apply {
                addProperty("keywords", keyword)
                addProperty("page", page)
                addProperty("limit", pageSize)
                // siteId is read each time a request is built.
                addProperty("siteId", appInfoDataSource.siteId)
            }
            val body = params.toString().toRequestBody("application/json".toMediaType())
            searchApi.getSearchNewsList(body)
        }
    }

    // --- Local History ---

    fun getSearchHistory(): Flow<List<String>> = flow {
        // Emits one list per collection, so each new collector reads storage again.
        emit(searchLocalDataSource.getSearchHistory())
    }.flowOn(Dispatchers.IO)

    /**
     * No dispatcher switch here, so this runs on the caller's thread.
     */
    fun saveSearchHistory(keyword: String) {
        searchLocalDataSource.saveSearchHistory(keyword)
    }

    fun removeHistoryItem(keyword: String) {
        searchLocalDataSource.removeHistoryItem(keyword)
    }

    fun clearSearchHistory() {
        searchLocalDataSource.clearSearchHistory()
    }
}
