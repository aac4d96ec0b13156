/*
 * Retrofit service for search: one call fetches the hot-word list and one runs a full-text query
 * that returns paged NewsInfoEntity results.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.HotSearchEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both calls take a caller-built RequestBody, so query text and paging travel in that body.
 */
interface SearchApi {

    /**
     * 获取热搜
     */
    @POST("app/v2/es/search/getUserSearchHotWords")
    suspend fun getHotSearchList(
        @Body body: RequestBody
    ): ApiResponse<List<HotSearchEntity>>

    /**
     * 全文检索
     */
    @POST("app/v2/search/searchDoc")
    suspend fun getSearchNewsList(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<NewsInfoEntity>>
}
