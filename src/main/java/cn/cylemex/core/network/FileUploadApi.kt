/*
 * Declares Retrofit suspend endpoints that POST raw bodies to check whether a file exists, upload
 * a file and update a video cover, each wrapped in ApiResponse.
 */
package cn.cylemex.core.network

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface FileUploadApi {
    @POST("app/v2/file/validatorExist")
    suspend fun checkResourceUploadVerify(
        @Body body: RequestBody,
    ): ApiResponse<FileUploadResult>

    @POST("app/v2/file/upload")
    suspend fun uploadResource(
        @Body body: RequestBody,
    ): ApiResponse<FileUploadResult>

    @POST("app/v2/file/updateVideoCover")
    suspend fun upBase64Image(
        @Body body: RequestBody,
    ): ApiResponse<String>
}
