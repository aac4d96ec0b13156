/*
 * Retrofit endpoints for live rooms, a paged room list and one room's detail, both suspending
 * POSTs with caller-built bodies.
 */
package cn.cylemex.news.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.LiveRoomEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface LiveApi {

    @POST("app/live/list")
    suspend fun getLiveRoomList(@Body params: RequestBody): ApiResponse<PagerResponse<LiveRoomEntity>>

    @POST("app/live/detail")
    suspend fun getFlowLiveDetail(@Body params: RequestBody): ApiResponse<LiveRoomEntity>
}
