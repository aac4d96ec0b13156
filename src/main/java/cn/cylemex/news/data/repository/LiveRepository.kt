package cn.cylemex.news.data.repository

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.api.LiveApi
import cn.cylemex.news.data.module.LiveRoomEntity

import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 直播仓库类
 * 
 * 功能说明：
 * 1. 获取直播详情与直播列表数据
 * 2. 通过 API 接口获取网络数据
 * 
 * @property liveApi 直播 API 接口
 */
class LiveRepository @Inject constructor(
    private val liveApi: LiveApi
) : BaseRepository(Dispatchers.IO) {

    /**
     * 获取直播详情
     * 
     * 功能说明：
     * 1. 根据直播 ID 获取详细信息
     * 2. 通过 API 接口返回网络数据
     * 
     * @param id 直播 ID
     * @return NetResult<LiveRoomEntity> 包含直播详情的网络请求结果
     */
    suspend fun getFlowLiveDetail(id: Long?): NetResult<LiveRoomEntity> {
        return apiCallStrict{
            // 构建请求参数
            val jsonObject = JsonObject().apply {
                // Unlike the consultation detail call, a null id is not replaced by 0. Gson stores
                // it as JsonNull rather than dropping the key.
                addProperty("id", id)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            liveApi.getFlowLiveDetail(body)
        }
    }

    /**
     * 获取直播列表
     * 
     * 功能说明：
     * 1. 获取直播列表数据
     * 2. 支持分页加载，每页固定 10 条
     * 
     * @param page 页码
     * @return NetResult<PagerResponse<LiveRoomEntity>> 包含直播列表数据的网络请求结果
     */
    suspend fun getLiveRoomList(page: Int): NetResult<PagerResponse<LiveRoomEntity>> {
       return apiCallStrict{
           // 构建请求参数
           val jsonObject = JsonObject().apply {
               addProperty("pageIndex", page)
               // Callers cannot change the page size, which is fixed at 10. If pageIndex starts at
               // 1, page 3 covers items 21 to 30.
               addProperty("pageNums", 10)
           }
           val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
           liveApi.getLiveRoomList(body)
       }
    }
}
