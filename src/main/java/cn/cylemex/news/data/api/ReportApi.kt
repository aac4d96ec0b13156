/*
 * Retrofit service for posting and listing user-submitted clue content in three kinds (report, WZ,
 * help), plus one generic publish call for video or image posts. Each method takes a RequestBody
 * the caller has already built, so the parameters and their encoding are decided outside this
 * interface. All list calls return ApiResponse wrapping PagerResponse<ReportEntity>, so the three
 * kinds share one item shape. Write calls return ApiResponse<Any>, leaving any payload untyped.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.ReportEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method is a suspend function, so it must be called from a coroutine. No paging parameter
 * is declared here, so page number and size can only travel inside the RequestBody.
 */
interface ReportApi {

    /**
     * 获取上报列表数据
     */
    @POST("app/v2/clue/getReportPageList")
    suspend fun getReportListData(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 发表上报
     */
    @POST("app/v2/clue/addReport")
    suspend fun publishReport(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取我的上报列表数据
     */
    @POST("app/v2/clue/getMyReportPageList")
    suspend fun getMyReportPageList(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 上报点赞、取消点赞
     */
    @POST("app/v2/clue/like")
    suspend fun reportLikeOperation(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取问政列表数据
     */
    @POST("app/v2/clue/getWZPageList")
    suspend fun getWZReportListData(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 发表问政
     */
    @POST("app/v2/clue/addPoliticalHelp")
    suspend fun addWZPublish(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取我的问政列表数据
     */
    @POST("app/v2/clue/getMyWZPageList")
    suspend fun getMyWZReportPageList(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 获取爆料列表数据
     */
    @POST("app/v2/clue/getHelpPageList")
    suspend fun getHelpList(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 发表爆料
     */
    @POST("app/v2/clue/addHelp")
    suspend fun publishHelp(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取我的爆料列表数据
     */
    @POST("app/v2/clue/getMyHelpPageList")
    suspend fun getMyHelpList(
        @Body body: RequestBody
    ): ApiResponse<PagerResponse<ReportEntity>>

    /**
     * 发布视频或图片
     */
    @POST("app/v2/clue/addPublish")
    suspend fun addPublishVideoOrImage(
        @Body body: RequestBody
    ): ApiResponse<Any>
}
