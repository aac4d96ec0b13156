/*
 * Declares the Retrofit endpoints for consultation submissions, answer lists and answer details.
 * Each call is a suspending POST whose RequestBody is built by the caller, and its result comes
 * wrapped in ApiResponse, with lists paged through PagerResponse.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.ConsultEntity
import cn.cylemex.news.data.module.ConsultingAnswerDetailEntity
import cn.cylemex.news.data.module.MineConsultingEntity
import cn.cylemex.news.data.module.PublishConsultEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ConsultationApi {

    /**
     * The payload type is Any, so callers can rely only on the ApiResponse envelope and not on a
     * typed result.
     */
    @POST("app/v2/wanshan/consult/add")
    suspend fun submitConsultingMaterial(@Body body: RequestBody): ApiResponse<Any>

    @POST("app/v2/wanshan/consult/myAnswer")
    suspend fun getMyConsultList(@Body params: RequestBody): ApiResponse<PagerResponse<MineConsultingEntity>>

    @POST("app/v2/wanshan/consult/listAnswer")
    suspend fun getConsultingPublishData(@Body params: RequestBody): ApiResponse<PagerResponse<PublishConsultEntity>>

    @POST("app/v2/wanshan/consult/getAnswerById")
    suspend fun getConsultDetailById(@Body params: RequestBody): ApiResponse<ConsultingAnswerDetailEntity>

    @POST("app/v2/wanshan/consult/newAnswer")
    suspend fun getConsultationHomeList(@Body params: RequestBody): ApiResponse<PagerResponse<ConsultEntity>>
}
