/*
 * Retrofit endpoints for site messages, an unread count and a paged message list, both POSTs with
 * caller-built bodies.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.MessageEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MessageApi {

    /**
     * The count arrives as a map with nullable values, so callers must handle missing keys and
     * null counts.
     */
    @POST("app/v2/appSiteMessage/getNoReadMessageNumBySiteId")
    suspend fun getMsgUnreadCnt(@Body params: RequestBody): ApiResponse<Map<String, Int?>>

    @POST("app/v2/appSiteMessage/getMessageListBySiteId")
    suspend fun getDcyMessageList(@Body params: RequestBody): ApiResponse<PagerResponse<MessageEntity>>
}
