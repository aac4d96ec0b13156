/*
 * Retrofit declarations of the app-start POST endpoints. Each suspend call must run in a coroutine
 * and returns its payload wrapped in ApiResponse.
 */
package cn.cylemex.dcy.base.data.api

import cn.cylemex.core.data.model.AppBaseInfo
import cn.cylemex.core.data.model.ContentAdvertItem
import cn.cylemex.core.network.ApiResponse
import cn.cylemex.dcy.base.data.model.AdInfoEntity
import cn.cylemex.dcy.base.data.model.VersionEntity
import cn.cylemex.dcy.base.data.model.request.AppStartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {
    @POST("app/v2/start/appStart")
    suspend fun appStart(@Body body:AppStartBody): ApiResponse<AppBaseInfo>

    /**
     * Takes a prebuilt okhttp RequestBody, so the caller encodes the payload and its content type.
     */
    @POST("app/v2/start/lastVersion")
    suspend fun checkUpdate(@Body body: RequestBody): ApiResponse<VersionEntity>

    @POST("app/v2/start/startAdvertise")
    suspend fun getADInfo(@Body any: Any=Any()): ApiResponse<AdInfoEntity>

    @POST("app/v2/start/getContentAdList")
    suspend fun getContentAdList(@Body body: RequestBody): ApiResponse<List<ContentAdvertItem>>

}
