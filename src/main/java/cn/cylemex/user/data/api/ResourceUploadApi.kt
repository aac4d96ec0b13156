/*
 * A single suspend POST that sends a caller-built RequestBody for the avatar and gets back
 * ApiResponse<String>.
 */
package cn.cylemex.user.data.api

import cn.cylemex.core.network.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ResourceUploadApi {

    /**
     * 上传头像
     * @param requestBody RequestBody
     * @return ApiResponse<String>
     */
    @POST("app/v2/user/editPoto")
    suspend fun upLoadHead(@Body requestBody: RequestBody): ApiResponse<String>

}
