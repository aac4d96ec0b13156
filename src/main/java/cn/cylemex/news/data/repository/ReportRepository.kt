/*
 * Builds JSON request bodies for report-related network calls and sends each to a ReportApi
 * endpoint chosen by an integer type. Every method runs its request inside apiCallStrict or
 * apiCallLoose from BaseRepository, which is given Dispatchers.IO. The two list methods send a
 * fixed page size of 10.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.ReportApi
import cn.cylemex.news.data.module.ReportEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ReportRepository @Inject constructor(private val reportApi: ReportApi) :
    BaseRepository(Dispatchers.IO) {

    suspend fun getMyReportListData(
        page: Int,
        type: Int
    ): NetResult<PagerResponse<ReportEntity>> {
        return apiCallStrict {
            val jsonObject = JsonObject()
            jsonObject.addProperty("pageIndex", page)
            jsonObject.addProperty("pageNums", 10)

            val json = jsonObject.toString()
            val body = json.toRequestBody("application/json".toMediaType())
            // Type 2 goes to the help list, 3 goes to the WZ list, and any other value goes to the
            // regular report list; unlike getReportListData, the type is not written into the
            // body.
            when (type) {
                2 -> reportApi.getMyHelpList(body)
                3 -> reportApi.getMyWZReportPageList(body)
                else -> reportApi.getMyReportPageList(body)
            }
        }
    }

    //获取上报列表

    suspend fun getReportListData(
        page: Int,
        type: Int
    ): NetResult<PagerResponse<ReportEntity>> {
        return apiCallStrict {
            val jsonObject = JsonObject()
            jsonObject.addProperty("pageIndex", page)
            jsonObject.addProperty("pageNums", 10)
            // Type is both sent in the body and used below to pick the endpoint, so type 3 sends
            // "type":3 to getWZReportListData.
            jsonObject.addProperty("type", type)

            val json = jsonObject.toString()
            val body = json.toRequestBody("application/json".toMediaType())

            when (type) {
                2 -> reportApi.getHelpList(body)
                3 -> reportApi.getWZReportListData(body)
                else -> reportApi.getReportListData(body)
            }
        }
    }

    //上拨上报点赞
    suspend fun reportLikeOperation(
        id: Long
    ): NetResult<Any?> {
        // This is the only method here that uses apiCallLoose (with true) instead of
        // apiCallStrict.
        return apiCallLoose(true) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", id)

            val json = jsonObject.toString()
            val body = json.toRequestBody("application/json".toMediaType())
            reportApi.reportLikeOperation(body)
        }
    }

    //支援提交
    //上报提交
    suspend fun submitCommit(
        params: Map<String, Any?>,
        pushType: Int
    ): NetResult<Any?> {
        return apiCallStrict {
            val jsonObject = JsonObject()
            // Only String, Number and Boolean values are copied, so nulls and any other value
            // types are dropped from the request.
            params.forEach { key, value ->
                when (value) {
                    is String -> jsonObject.addProperty(key, value)
                    is Number -> jsonObject.addProperty(key, value)
                    is Boolean -> jsonObject.addProperty(key, value)
                }
            }
            val json = jsonObject.toString()
            val body = json.toRequestBody("application/json".toMediaType())
            // PushType 2, 3 and 4 map to their own endpoints, and any other value, such as 1 or 0,
            // falls back to publishReport.
            when (pushType) {
                2 -> reportApi.publishHelp(body)  //支援提交
                3 -> reportApi.addPublishVideoOrImage(body) //短视频、图片提交
                4 -> reportApi.addWZPublish(body) //图文发布
                else -> reportApi.publishReport(body)
            }
        }
    }

}
