/*
 * Fetches site message data through MessageApi, sending JSON request bodies and returning each
 * response wrapped by BaseRepository's apiCallStrict as a NetResult; the repository is built with
 * Dispatchers.IO.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.MessageApi
import cn.cylemex.news.data.module.MessageEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 站点消息仓库；站点由请求头 siteId 决定
 */
class MessageRepository @Inject constructor(
    private val messageApi: MessageApi
) : BaseRepository(Dispatchers.IO) {

    /**
     * 各消息类型的未读数，key 为 msgType
     */
    suspend fun getMsgUnreadCnt(): NetResult<Map<String, Int?>> {
        return apiCallStrict {
            // The endpoint takes no filters, so an empty JSON object is sent.
            messageApi.getMsgUnreadCnt("{}".toRequestBody("application/json".toMediaType()))
        }
    }

    /**
     * 某一类型的消息列表
     */
    suspend fun getDcyMessageList(msgType: Int, page: Int, pageSize: Int = 10): NetResult<PagerResponse<MessageEntity>> {
        return apiCallStrict {
            // Produces a body such as {"msgType":1,"pageIndex":2,"pageNums":10}; page maps to
            // pageIndex and pageSize maps to pageNums.
            val json = JsonObject().apply {
                addProperty("msgType", msgType)
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }.toString()
            messageApi.getDcyMessageList(json.toRequestBody("application/json".toMediaType()))
        }
    }
}
