/*
 * Builds small JSON request bodies from call arguments and from values read from appInfoDataSource
 * (siteId, deviceId, wxAppId), sends them through mineApi, and returns each outcome as a
 * NetResult. Each method uses one of two helpers inherited from BaseRepository, which is given
 * Dispatchers.IO. apiRequestAes takes a TypeToken for the expected payload type, and apiCallStrict
 * takes only the call. The methods share no mutable state and can be called in any order.
 */
package cn.cylemex.user.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.user.data.api.MineApi
import cn.cylemex.user.data.model.AboutInfo
import cn.cylemex.user.data.model.AppVersionEntity
import cn.cylemex.user.data.model.ModifyAuditStateEntity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MineRepository @Inject constructor(
    private val mineApi: MineApi,
    private val appInfoDataSource: AppInfoDataSource
) : BaseRepository(Dispatchers.IO) {

    /**
     * The device id is sent under the "appId" key, not the WeChat app id. The anonymous TypeToken
     * subclass keeps the List<BindEntity> element type, which erasure would otherwise drop before
     * Gson parsing.
     */
    suspend fun checkWeChatBindingState(phone: String): NetResult<List<BindEntity>> {
        val body = JsonObject().apply {
            addProperty("phone",phone)
            addProperty("appId",appInfoDataSource.deviceId)
            addProperty("siteId",appInfoDataSource.siteId)
        }.toString().toRequestBody("application/json".toMediaType())
        return apiRequestAes(
            call = { mineApi.checkPhoneBindWeChatInfo(body) },
            typeToken = object : TypeToken<List<BindEntity>>() {}
        )
    }

    suspend fun getAboutInfo(): NetResult<AboutInfo> {
        val body = JsonObject().apply {
            addProperty("siteId",appInfoDataSource.siteId)
        }.toString().toRequestBody("application/json".toMediaType())
        return apiCallStrict {
            mineApi.getAboutInfo(body)
        }
    }

    suspend fun getLastVersion(): NetResult<AppVersionEntity> {
        val body = JsonObject().apply {
            addProperty("platform","android")
            addProperty("siteId",appInfoDataSource.siteId)
        }.toString().toRequestBody("application/json".toMediaType())
        return apiCallStrict {
            mineApi.getLastVersion(body)
        }
    }

    /**
     * No parameters are needed, so an empty JSON object "{}" is sent as the body.
     */
    suspend fun getUserAuditState(): NetResult<ModifyAuditStateEntity> {
        return apiCallStrict {
            mineApi.getUserAuditState(
                "{}".toRequestBody("application/json".toMediaType())
            )
        }
    }

    /**
     * 新增安全举报
     */
    suspend fun submitSecurityReport(type: Int,content: String,phone:String? = null) : NetResult<Any?> {
        val body = JsonObject().apply {
            addProperty("type",type)
            addProperty("content",content)
            addProperty("siteId",appInfoDataSource.siteId)
            // A null, empty or whitespace-only phone such as "  " leaves the key out entirely, so
            // the body then holds only type, content and siteId.
            if(!phone.isNullOrBlank()) {
                addProperty("phone",phone)
            }
        }.toString().toRequestBody("application/json".toMediaType())
        return apiCallStrict { mineApi.addUserInfoSecurityReport(body) }
    }

    // Unbinds with the WeChat app id first; if that fails, retries with the device id.
    suspend fun unBindWechat(): NetResult<Any?> {
        val body = JsonObject().apply {
            addProperty("appId",appInfoDataSource.wxAppId)
        }.toString().toRequestBody("application/json".toMediaType())
        val firstResult = apiRequestAes(
            call = { mineApi.unBindWechat(body) },
            typeToken = object : TypeToken<Any?>() {}
        )
        // Any result that is not NetResult.Success, whatever its kind, triggers the second
        // request, and the first result is discarded.
        if (firstResult is NetResult.Success) {
            return firstResult
        } else {
            return apiRequestAes(
                call = {
                    val body2 = JsonObject().apply {
                        // This body is built inside the call lambda, so deviceId is read only when
                        // the retry actually runs.
                        addProperty("appId", appInfoDataSource.deviceId)
                    }.toString().toRequestBody("application/json".toMediaType())
                    mineApi.unBindWechat(body2)
                },
                typeToken = object : TypeToken<Any?>() {}
            )
        }
    }

    /**
     * 更新昵称
     */
    suspend fun updateNickName(nickname: String, userId: Long?): NetResult<Any?> {
        val nickNameBody = JsonObject().apply {
            addProperty("accName", nickname)
            // userId is a nullable Long and is passed as a Number property without a null check.
            addProperty("userId", userId)
        }.toString().toRequestBody("application/json".toMediaType())
        return apiRequestAes(
            call = {
                mineApi.updateNickName(nickNameBody)
            },
            typeToken = object : TypeToken<Any?>() {}
        )
    }
}
