package cn.cylemex.news.data.repository

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.ConsultationApi
import cn.cylemex.news.data.module.ConsultEntity
import cn.cylemex.news.data.module.ConsultingAnswerDetailEntity
import cn.cylemex.news.data.module.MineConsultingEntity
import cn.cylemex.news.data.module.PublishConsultEntity

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 问政中心仓库类
 * 
 * 功能说明：
 * - 通过 API 获取数据
 * - 提供问政首页、详情、我的问政等数据获取功能
 * 
 * @property consultationApi 问政中心 API 接口
 */
class ConsultationRepository @Inject constructor(
    private val consultationApi: ConsultationApi
) : BaseRepository(Dispatchers.IO) {

    /**
     * 获取问政详情
     * 
     * 功能说明：
     * 1. 根据问政 ID 获取详细信息
     * 2. 通过 API 接口返回详细数据
     * 
     * @param consultId 问政 ID
     * @return NetResult<ConsultingAnswerDetailEntity> 包含问政详情的网络请求结果
     */
    suspend fun getConsultDetailById(consultId: Long?): NetResult<ConsultingAnswerDetailEntity> {
        return apiCallStrict {
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                // A null id is sent as 0 rather than omitted, so the body always carries a numeric
                // id, e.g. {"id":0}.
                addProperty("id", consultId ?: 0L)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            consultationApi.getConsultDetailById(body)
        }
    }

    /**
     * 获取问政首页列表
     * 
     * 功能说明：
     * 1. 获取问政信息列表
     * 2. 支持分页加载
     * 
     * @param page 页码
     * @param pageSize 每页大小（默认为10）
     * @return NetResult<PagerResponse<ConsultEntity>> 包含问政列表的网络请求结果
     */
    suspend fun getConsultationHomeList(page: Int, pageSize: Int = 10): NetResult<PagerResponse<ConsultEntity>> {
        return apiCallStrict {
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                addProperty("pageIndex", page)
                // "pageIndex" and "pageNums" are the paging keys shared by every list call here.
                // The page number is passed through unchanged, with no check on its starting value
                // or range.
                addProperty("pageNums", pageSize)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            consultationApi.getConsultationHomeList(body)
        }
    }

    /**
     * 获取问政发布页数据
     * 
     * 功能说明：
     * 1. 获取发布问政页面的数据
     * 2. 支持分页加载
     * 
     * @param page 页码
     * @param pageSize 每页大小（默认为10）
     * @return NetResult<PagerResponse<PublishConsultEntity>> 包含发布页数据的网络请求结果
     */
    suspend fun getConsultingPublishData(page: Int, pageSize: Int = 10): NetResult<PagerResponse<PublishConsultEntity>> {
        return apiCallStrict {
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                addProperty("pageIndex", page)
                addProperty("pageNums", pageSize)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            consultationApi.getConsultingPublishData(body)
        }
    }

    /**
     * 获取我的问政列表
     * 
     * 功能说明：
     * 1. 获取用户自己提交的问政列表
     * 2. 支持分页加载
     * 
     * @param page 页码
     * @param pageSize 每页大小（默认为20）
     * @return NetResult<PagerResponse<MineConsultingEntity>> 包含我的问政列表的网络请求结果
     */
    suspend fun getMyConsultList(page: Int, pageSize: Int = 20): NetResult<PagerResponse<MineConsultingEntity>> {
        return apiCallStrict {
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                addProperty("pageIndex", page)
                // This list defaults to 20 items per page, unlike the other lists' 10, so callers
                // relying on the defaults get different page sizes.
                addProperty("pageNums", pageSize)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            consultationApi.getMyConsultList(body)
        }
    }

    /**
     * 提交问题信息栏目材料
     * 
     * 功能说明：
     * 1. 提交问政主题和内容
     * 2. 设置公开标识
     * 3. 可选上传图片列表
     * 
     * @param theme 问政主题（标题）
     * @param content 问政内容
     * @param openFlag 公开标识
     * @param images 图片列表（可选）
     * @return NetResult<Any> 网络请求结果
     */
    suspend fun submitConsultingMaterial(
        theme: String, content: String, openFlag: Int, images: List<String>? = null
    ): NetResult<Any> {
        return apiCallStrict {
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                addProperty("title", theme)
                addProperty("content", content)
                // openFlag is sent as a JSON number exactly as given, and no range is enforced
                // here.
                addProperty("openFlag", openFlag)
                // 如果有图片列表，添加到请求参数中
                if (!images.isNullOrEmpty()) {
                    val jsonArray = JsonArray()
                    // URLs keep their list order, and duplicates are not removed.
                    images.forEach { url ->
                        jsonArray.add(url)
                    }
                    add("fileUrl", jsonArray)
                }
            }
            // The media type sets no charset, so OkHttp encodes the JSON as UTF-8, which keeps
            // Chinese title and content intact.
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            consultationApi.submitConsultingMaterial(body)
        }
    }
}
