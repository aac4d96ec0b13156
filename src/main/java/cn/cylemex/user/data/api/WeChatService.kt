/*
 * A single suspend POST that sends a caller-built RequestBody and gets back an ApiResponse
 * wrapping UserWeChat.
 */
package cn.cylemex.user.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.user.data.module.UserWeChat
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface WeChatService {

    @POST("app/wechat/app/callback")
    suspend fun getWxLoginServiceInfo(@Body requestBody: RequestBody): ApiResponse<UserWeChat>

}
