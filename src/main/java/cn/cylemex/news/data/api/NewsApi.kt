/*
 * Declares the Retrofit endpoints for news content: channels, documents, banners, topics,
 * comments, likes, reports and a user's histories. Most calls take a caller-built RequestBody and
 * return an ApiResponse, with lists paged through PagerResponse. Several also send appId and
 * deviceId as headers, and Retrofit omits a header whose value is null, so callers may leave the
 * defaulted ones out.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.DictionaryEntity
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.HomeChannelParams
import cn.cylemex.news.data.module.NewsChannelDataEntity
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.TagsChannelParams
import cn.cylemex.news.data.module.TopicDetail
import cn.cylemex.news.data.module.TopicInfo
import cn.cylemex.news.data.module.UserCommentEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsApi {

    /**
     * Retrofit substitutes the dictType argument into the URL path and URL-encodes it by default.
     */
    @GET("app/sysDict/getDictData/{dictType}")
    suspend fun getReportDictList(@Path("dictType") type: String): ApiResponse<List<DictionaryEntity>>

    /**
     * Here the whole result is nullable and the payload is a plain String, so callers must
     * null-check it and interpret the string themselves. Both headers are required parameters, but
     * either may be passed as null.
     */
    @POST("app/encrypt/doc/detail")
    suspend fun getNewDetailData(
        @Body params: RequestBody,
        @Header("appId") appId: String?,
        @Header("deviceId") deviceId: String?,
    ): ApiResponse<String>?

    @POST("app/v2/doc/listRollPic")
    suspend fun getChannelBanner(@Body params: RequestBody): ApiResponse<List<FileInfoBean>>

    /**
     * This returns a plain list, not a paged response, so every child channel arrives in one call.
     */
    @POST("app/v2/channel/listChannelByPid")
    suspend fun getChildChannelListByPid(@Body params: RequestBody): ApiResponse<List<NewsChannelEntity>>

    @POST("app/v2/doc/getChannelDoc")
    suspend fun getChannelDocs(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/v2/doc/getChannelDocAll")
    suspend fun getAllDocs(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    /**
     * getMyReportsList uses the same path, so only the request body decides what each call
     * returns.
     */
    @POST("app/v2/doc/getMediaDoc")
    suspend fun getMediaDocList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    /**
     * The body is a typed object, not a RequestBody, so the converter registered on the Retrofit
     * instance serializes it.
     */
    @POST("app/v2/channel/listChannelByTag")
    suspend fun getListChannelByTags(
        @Body params: TagsChannelParams,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<List<NewsChannelEntity>>

    /**
     * The body is converted the same way, but appId here is a String with no default, so callers
     * must pass both headers, null allowed.
     */
    @POST("app/v2/channel/selectOrderChannel")
    suspend fun getHomeChannelList(
        @Body params: HomeChannelParams,
        @Header("appId") appId: String?,
        @Header("deviceId") deviceId: String?,
    ): ApiResponse<NewsChannelDataEntity>

    @POST("app/v2/docComment/like")
    suspend fun commentLikeOperation(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<Int>

    @POST("app/v2/docComment/addComment")
    suspend fun pushCommentOrReplyComment(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<Any>

    @POST("app/v2/doc/like")
    suspend fun articleLikeOperation(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<Int>

    @POST("app/v2/docComment/listCommentByDocId")
    suspend fun getCommentListById(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<PagerResponse<CommentEntity>>

    @POST("app/v2/docComment/listCommentById")
    suspend fun getCommentReply(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<PagerResponse<CommentEntity>>

    @POST("app/v2/topic/getDocListByTagId")
    suspend fun getTopicNewList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/v2/topic/getTopicDetail")
    suspend fun getTopicNewDetail(
        @Body params: RequestBody,
        @Header("appId") appId: Long? = null,
        @Header("deviceId") deviceId: String? = null,
    ): ApiResponse<TopicDetail>

    @POST("app/v2/docComment/myDocComment")
    suspend fun getUserCommentList(@Body params: RequestBody): ApiResponse<PagerResponse<UserCommentEntity>>

    @POST("app/v2/doc/readHistory")
    suspend fun getReadHistoryList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/v2/doc/likeHistory")
    suspend fun getLikeHistoryList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/v2/doc/getSiteDoc")
    suspend fun getMyPublishList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/v2/doc/getMediaDoc")
    suspend fun getMyReportsList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    /**
     * The first path segment differs from the other endpoints. The path has no leading slash, so
     * Retrofit resolves it relative to the base URL's path.
     */
    @POST("message-server/app/message/getPageList")
    suspend fun getMyMessagesList(@Body params: RequestBody): ApiResponse<PagerResponse<NewsInfoEntity>>

    @POST("app/userReport/add")
    suspend fun submitArticleReport(@Body params: RequestBody): ApiResponse<Any>

    @POST("app/v2/topic/listTopic")
    suspend fun getChannelTopicByChannel(@Body params: RequestBody): ApiResponse<PagerResponse<TopicInfo>>
}
