/*
 * Wraps the news comment endpoints of NewsApi: each method builds a Gson JsonObject, serializes it
 * to an application/json request body and passes regionId as appId along with deviceId from
 * AppInfoDataSource. Calls run inside BaseRepository's apiCallLoose or apiCallStrict, which is
 * built with Dispatchers.IO. getCommentList can also fetch a short reply preview for each comment
 * on the page and attach it to that comment before returning.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.CommentEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 评论相关数据仓库
 */
class NewsCommentRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoManager: AppInfoDataSource,
) : BaseRepository(Dispatchers.IO) {

    /**
     * 点赞评论操作
     * @param id 评论ID
     */
    suspend fun commentLikeOperation(id: Long): NetResult<Int?> {
        // The like request body carries the comment id and the deviceId, and the same deviceId is
        // also passed to the API as its own argument.
        return apiCallLoose(showErrorMessage = true) {
            val q = JsonObject().apply {
                addProperty("id", id)
                addProperty("deviceId", appInfoManager.deviceId)
            }.toString()
            val requestBody = q.toRequestBody("application/json".toMediaType())
            // The result of this API call is what the apiCallLoose block yields.
            newsApi.commentLikeOperation(requestBody, appInfoManager.regionId, appInfoManager.deviceId)
        }
    }

    /**
     * 根据新闻文档ID获取评论列表
     * @param id 新闻文档ID
     * @param pageNo 页码
     * @param pageSize 每页大小
     * @param needLoadReply 是否加载回复
     */
    suspend fun getCommentList(
        id: Long,
        pageNo: Int,
        pageSize: Int = 10,
        needLoadReply: Boolean = true
    ): NetResult<PagerResponse<CommentEntity>> {
        // The reply preview is filled in inside the same apiCallStrict block, so the caller gets
        // one result holding both the comments and their previews.
        return apiCallStrict {
            val q = JsonObject().apply {
                addProperty("docId", id)
                addProperty("pageIndex", pageNo)
                addProperty("pageNums", pageSize)
            }.toString()
            val requestBody = q.toRequestBody("application/json".toMediaType())
            val response = newsApi.getCommentListById(
                requestBody,
                appId = appInfoManager.regionId,
                deviceId = appInfoManager.deviceId
            )

            // Reply previews are fetched only if needLoadReply is set and the comment page
            // succeeded with items; otherwise the response is returned unchanged.
            if (needLoadReply && response.isSuccess && response.data.data.isNotEmpty()) {
                // Only comments whose count is above zero get a reply request, so a page of 10
                // with 4 such comments makes 4 more requests, one after another.
                val fillReplyItems = response.data.data.filter { it.count > 0 }
                fillReplyItems.forEach { commentEntity ->
                    val json = JsonObject().apply {
                        addProperty("docId", id)
                        addProperty("id", commentEntity.id)
                        // Each preview always asks for the first page of 3 replies, whatever
                        // pageSize the comment list used.
                        addProperty("pageIndex", 1)
                        addProperty("pageNums", 3)
                    }.toString()
                    val requestBody = json.toRequestBody("application/json".toMediaType())
                    val reply = newsApi.getCommentReply(
                        requestBody,
                        appId = appInfoManager.regionId,
                        deviceId = appInfoManager.deviceId
                    )
                    // An unsuccessful or empty reply result leaves that comment's replyList as it
                    // was, and the loop goes on to the next comment.
                    if (reply.isSuccess && reply.data.data.isNotEmpty()) {
                        // This sets a field on the entity inside response, so the returned
                        // response carries the preview without being rebuilt.
                        commentEntity.replyList = reply.data.data.toMutableList()
                    }
                }
            }
            // The result is the original comment response, with replyList now set on the comments
            // whose previews came back.
            return@apiCallStrict response
        }

    }

    /**
     * 根据评论ID获取回复列表
     * @param docId 新闻文档ID
     * @param id 评论ID
     * @param pageNo 页码
     * @param pageSize 每页大小
     */
    suspend fun getReplies(
        docId: Long,
        id: Long,
        pageNo: Int,
        pageSize: Int = 10
    ): NetResult<PagerResponse<CommentEntity>> {
        // Here the body is built before apiCallStrict is entered, not inside its block as in the
        // other methods.
        val json = JsonObject().apply {
            addProperty("docId", docId)
            addProperty("id", id)
            addProperty("pageIndex", pageNo)
            addProperty("pageNums", pageSize)
        }.toString()
        val replyBody = json.toRequestBody("application/json".toMediaType())

        return apiCallStrict {
            newsApi.getCommentReply(
                replyBody, appId = appInfoManager.regionId,
                deviceId = appInfoManager.deviceId
            )
        }
    }

    /**
     * 发送回复/评论
     */
    suspend fun sendComment(commentText: String, id: Long, pid: Long?): NetResult<Any?> {
        return apiCallLoose(showErrorMessage = true) {
            val json = JsonObject().apply {
                addProperty("comment", commentText)
                addProperty("docId", id)
                // pid is added only when it is non-null, so a null pid sends a body holding just
                // comment and docId.
                pid?.run { addProperty("pid", pid) }
            }.toString()
            newsApi.pushCommentOrReplyComment(
                json.toRequestBody("application/json".toMediaType()),
                appId = appInfoManager.regionId,
                deviceId = appInfoManager.deviceId
            )
        }
    }

}
