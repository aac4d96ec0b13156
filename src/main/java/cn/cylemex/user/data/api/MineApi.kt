/*
 * Retrofit suspend endpoints for account screens: editing the nickname, the about info, the latest
 * version, WeChat binding check and unbind, the audit state and security reports. Every call POSTs
 * a RequestBody that the caller has already built and returns the server's ApiResponse wrapper, so
 * the body's format is up to the caller.
 */
package cn.cylemex.user.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.user.data.model.AboutInfo
import cn.cylemex.user.data.model.AppVersionEntity
import cn.cylemex.user.data.model.ModifyAuditStateEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MineApi {

    @POST("app/encrypt/user/editAccName")
    suspend fun updateNickName(@Body requestBody: RequestBody): ApiResponse<String>

    @POST("app/v2/site/relationOwn")
    suspend fun getAboutInfo(@Body requestBody: RequestBody): ApiResponse<AboutInfo>

    @POST("app/v2/start/lastVersion")
    suspend fun getLastVersion(@Body requestBody: RequestBody): ApiResponse<AppVersionEntity>

    /**
     * The result comes back as a plain String, not a typed model, so the caller has to read the
     * binding status from it.
     */
    @POST("app/encrypt/user/isBindWeixin")
    suspend fun checkPhoneBindWeChatInfo(@Body requestBody: RequestBody): ApiResponse<String>

    /**
     * 获取修改状态
     * @param requestBody RequestBody
     * @return ApiResponse<ModifyAuditStateEntity>
     */
    @POST("app/v2/user/userAuditState")
    suspend fun getUserAuditState(@Body requestBody: RequestBody): ApiResponse<ModifyAuditStateEntity>


    @POST("app/encrypt/user/detachWx")
    suspend fun unBindWechat(@Body requestBody: RequestBody): ApiResponse<String>

    /**
     * 信息安全举报
     * @param requestBody RequestBody
     * @return ApiResponse<Any>
     */
    @POST("app/v2/opinion/add")
    suspend fun addUserInfoSecurityReport(@Body requestBody: RequestBody): ApiResponse<Any>
}
