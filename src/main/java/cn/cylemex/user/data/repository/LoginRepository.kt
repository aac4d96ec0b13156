/*
 * Runs the user module's login and account calls and turns token responses into a stored user
 * profile. Most sign-in paths (verification code, WeChat, phone binding, bound-phone check) first
 * get a TokenEntity. getUserInfoByToken then stores that token in TokenRepository and calls
 * getUserInfo, which fetches the profile and saves it through UserLocalDataSource. Requests are
 * sent either as JSON encrypted with AESUtil into hex and wrapped in AESBody, or as plain
 * application/json bodies. cancelAccount clears the local user and token only when the server
 * reports success.
 */
package cn.cylemex.user.data.repository

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.utils.AESUtil
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.api.LoginService
import cn.cylemex.user.data.api.OperationService
import cn.cylemex.user.data.api.WeChatService
import cn.cylemex.user.data.module.AESBody
import cn.cylemex.user.data.module.ImageCaptchaEntity
import cn.cylemex.user.data.module.ImageCaptchaParam
import cn.cylemex.user.data.module.TokenEntity
import cn.cylemex.user.data.module.UserInfoBody
import cn.cylemex.user.data.module.UserWeChat
import cn.cylemex.user.data.module.ValidateCaptchaAndSeedSmsCode
import cn.cylemex.user.data.module.ValidateCodeLoginParam
import cn.cylemex.user.data.module.WeChatLoginParam

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * All services and data sources are injected, and Dispatchers.IO is handed to BaseRepository.
 */
class LoginRepository @Inject constructor(
    private val loginService: LoginService,
    private val weChatService: WeChatService,
    private val operationService: OperationService,
    private val appInfoManager: AppInfoDataSource,
    private val tokenRepository: TokenRepository,
    private val userLocalDataSource: UserLocalDataSource
) : BaseRepository(Dispatchers.IO) {

    /*
    * 判断验证码和手机号是否匹配是否绑定过公众号
    * */
    suspend fun checkHaveBindWxPhoneVerifyCode(
        phone: String,
        code: String,
        openId: String,
        unionId: String
    ): NetResult<UserInfo> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("phone", phone)
        jsonObject.addProperty("code", code)
        val deviceId = appInfoManager.deviceId
        // The appId key carries the device id here, falling back to an empty string when it is
        // null; weChatBindPhoneAndResultToken sends wxAppId under the same key.
        jsonObject.addProperty("appId", deviceId?:"")
        jsonObject.addProperty("openId", openId)
        // The union id goes out under the key unid, not unionId.
        jsonObject.addProperty("unid", unionId)
        val jsonString = jsonObject.toString()
        // This is a plain JSON body, not an AES-wrapped one, so it is sent as readable text.
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val result = apiRequestAes(
            call = { operationService.checkHaveBindWxPhoneVerifyCode(requestBody) },
            typeToken = object : TypeToken<TokenEntity>() {},
            showErrorMessage = true
        )
        return when (result) {
            is NetResult.Success -> {
                // On success the token is turned into a full UserInfo, so callers never see the
                // TokenEntity.
                getUserInfoByToken(result)
            }
            is NetResult.Failure -> {
                // The Failure is returned unchanged even though the declared type changes from
                // TokenEntity to UserInfo.
                result
            }
        }
    }

    /*
    * 获取图片验证码
    * */
    suspend fun getImageCaptcha(param: ImageCaptchaParam): NetResult<ImageCaptchaEntity> {
        return apiCallStrict(true) {
            loginService.getImageCaptcha(param)
        }
    }

    /*
    * 获取用户数据
    * */
    suspend fun getUserInfo(): NetResult<UserInfo> {
        // siteId is read inside the call lambda, so its value is taken when the request is made.
        // That value is serialized as UserInfoBody, encrypted to hex and wrapped.
        return apiRequestAes(
            call = {
                val siteId = appInfoManager.siteId
                loginService.getUserInfoByToken(
                    AESBody(
                        AESUtil.encryptHex(
                            GsonUtils.toJson(
                                UserInfoBody(siteId)
                            )
                        )
                    )
                )
            },
            typeToken = object : TypeToken<UserInfo>() {},
            showErrorMessage = true
        ).let { result->
            result.handle({
                // Only a Success writes the profile to local storage; the failure handler does
                // nothing. The same result is returned in both cases.
                userLocalDataSource.saveUserInfo(it.data)
            }, {})
            result
        }
    }

    /*
    * 验证码登录
    * */
    suspend fun loginWithValidateCode(
        param: ValidateCodeLoginParam
    ): NetResult<UserInfo> {
        val result = apiRequestAes(
            call = {
                loginService.loginWithValidateCode(
                    AESBody(AESUtil.encryptHex(GsonUtils.toJson(param)))
                )
            },
            typeToken = object : TypeToken<TokenEntity>() {},
            showErrorMessage = true
        )
        // The result is passed straight through because getUserInfoByToken already forwards a
        // Failure unchanged.
        return getUserInfoByToken(result)
    }

    /*
    * 微信公众号登录
    * */
    suspend fun loginWithWeChat(openId: String, unionId: String): NetResult<UserInfo> {
        val param = WeChatLoginParam(
            openId = openId,
            unionId = unionId,
            weChatId = appInfoManager.wxAppId
        )

        val result = apiRequestAes(
            call = {
                loginService.loginWithWeChat(
                    AESBody(AESUtil.encryptHex(GsonUtils.toJson(param)))
                )
            },
            typeToken = object : TypeToken<TokenEntity>() {},
            showErrorMessage = true
        )

        // This when has the same effect as passing result directly to getUserInfoByToken, since
        // that helper also forwards failures.
        return when (result) {
            is NetResult.Success -> {
                getUserInfoByToken(result)
            }
            is NetResult.Failure -> {
                result
            }
        }
    }

    /*
    * 图片验证码校验和发送短信验证码
    * */
    suspend fun validateCaptcha(param: ValidateCaptchaAndSeedSmsCode): NetResult<Any?> {
        // Returns NetResult<Any?> because the response carries no typed payload that callers
        // use.
        return apiCallLoose(true) {
            loginService.validateCaptcha(param)
        }
    }

    /*
    * 注销账号：校验绑定手机号的短信验证码后删除账号，成功后清除本地用户和token（同退出登录）
    * */
    suspend fun cancelAccount(phone: String, code: String): NetResult<Any?> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("phone", phone)
        jsonObject.addProperty("code", code)
        // The Any? type token means any payload is accepted and ignored.
        val result = apiRequestAes(
            call = { loginService.cancelAccount(AESBody(AESUtil.encryptHex(jsonObject.toString()))) },
            typeToken = object : TypeToken<Any?>() {},
            showErrorMessage = true
        )
        // Only a successful cancellation clears the stored user and the token; after a Failure the
        // local session stays as it was.
        if (result is NetResult.Success) {
            userLocalDataSource.cleanUserInfo()
            tokenRepository.token = null
        }
        return result
    }

    /**
     * Binds a phone, checked by its SMS code, to the WeChat openId and unionId. It then signs in
     * with the returned token and yields the stored UserInfo. Its body matches
     * checkHaveBindWxPhoneVerifyCode, except that appId is wxAppId and the service endpoint is
     * different.
     */
    suspend fun weChatBindPhoneAndResultToken(phone: String, code: String, openId: String, unionId: String): NetResult<UserInfo> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("phone", phone)
        jsonObject.addProperty("code", code)
        jsonObject.addProperty("appId", appInfoManager.wxAppId)
        jsonObject.addProperty("openId", openId)
        jsonObject.addProperty("unid", unionId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val result = apiRequestAes(
            call = { operationService.weChatBindPhoneAndResultToken(requestBody) },
            typeToken = object : TypeToken<TokenEntity>() {},
            showErrorMessage = true
        )
        return when (result) {
            is NetResult.Success -> {
                getUserInfoByToken(result)
            }
            is NetResult.Failure -> {
                result
            }
        }
    }

    /*
    * 微信公众号回调
    * */
    suspend fun weChatCallback(code: String): NetResult<UserWeChat> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("code", code)
        // The site id is sent as text under the key unique, next to the callback code.
        jsonObject.addProperty("unique", appInfoManager.siteId.toString())
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // No token is stored here; the UserWeChat result only supplies the identity used by the
        // login or bind calls.
        return apiCallStrict(true) {
            weChatService.getWxLoginServiceInfo(requestBody)
        }
    }

    /**
     * Links token acquisition and profile loading for every token-returning login. On success it
     * saves the token and returns getUserInfo's result; on Failure it returns the input unchanged.
     */
    private suspend fun getUserInfoByToken(result: NetResult<TokenEntity>): NetResult<UserInfo> {
        return when (result) {
            is NetResult.Success -> {
                val token = result.data.token
                // The token is saved before getUserInfo runs, so it stays stored even if that
                // profile fetch then fails.
                tokenRepository.token = token
                getUserInfo()
            }
            is NetResult.Failure -> {
                result
            }
        }
    }
}
