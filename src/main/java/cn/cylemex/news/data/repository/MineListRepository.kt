/*
 * Fetches the paged lists shown on the user's own page: comments, likes, messages, publications,
 * reports and reading history. Each method builds a JSON body with the page index and page size
 * (plus a type for publications) and posts it through one NewsApi call. It returns what
 * apiCallStrict makes of that call as a NetResult wrapping a PagerResponse. The methods share no
 * state beyond the injected API, so they may be called in any order, and the base class is built
 * with Dispatchers.IO.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.UserCommentEntity

import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 【MineListRepository】我的页面多类型列表仓库实现类
 */
class MineListRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val appInfoDataSource: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    /**
     * 1. 拉取我的评论列表
     */
    suspend fun fetchMyCommentsList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<UserCommentEntity>> {
        // The request is built inside the apiCallStrict block, so building the body and sending it
        // both go through the base class's result handling.
        return apiCallStrict {
            // With page 2 and the default pageSize of 20, this body serialises to
            // {"pageIndex":2,"pageNums":20}.
            val jsonBody = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            // The Gson object is turned into a string and wrapped as an application/json request
            // body, so the server receives the keys under exactly these names.
            newsApi.getUserCommentList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 2. 拉取我的点赞列表
     */
    suspend fun fetchMyLikesList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val jsonBody = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            newsApi.getLikeHistoryList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 3. 拉取我的留言列表
     */
    suspend fun fetchMyMessagesList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val jsonBody = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            newsApi.getMyMessagesList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 4. 拉取我的发布列表
     */
    suspend fun fetchMyPublishList(type: Int, page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val jsonBody = JsonObject().apply {
                // The type is written first and sent unchanged, and no range is checked here.
                addProperty("type", type)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            newsApi.getMyPublishList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 5. 拉取我的举报列表
     */
    suspend fun fetchMyReportsList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        return apiCallStrict {
            val jsonBody = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            newsApi.getMyReportsList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 6. 拉取阅读历史列表
     */
    suspend fun fetchReadHistoryList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<NewsInfoEntity>> {
        // This uses the same request shape as the other lists, and only the NewsApi endpoint
        // differs, so any change to the paging keys must be made in all six methods.
        return apiCallStrict {
            val jsonBody = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            newsApi.getReadHistoryList(
                jsonBody.toString().toRequestBody("application/json".toMediaType())
            )
        }
    }
}
