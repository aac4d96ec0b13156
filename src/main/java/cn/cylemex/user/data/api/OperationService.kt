/*
 * Two suspend POST endpoints that each send a caller-built RequestBody and get back
 * ApiResponse<String>, for checking and completing the binding between WeChat and a phone number.
 */
package cn.cylemex.user.data.api

import cn.cylemex.core.network.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OperationService {

    @POST("app/encrypt/user/checkWeixin")
    suspend fun checkHaveBindWxPhoneVerifyCode(@Body requestBody: RequestBody): ApiResponse<String>

    /**
     * 绑定微信并获取token
     * @param requestBody RequestBody
     * @return ApiResponse<String>
     */
    @POST("app/encrypt/user/bindWeixin")
    suspend fun weChatBindPhoneAndResultToken(@Body requestBody: RequestBody): ApiResponse<String>

}
