package cn.cylemex.user.data.api

import cn.cylemex.core.network.ApiResponse
import cn.cylemex.user.data.module.AESBody
import cn.cylemex.user.data.module.ImageCaptchaEntity
import cn.cylemex.user.data.module.ImageCaptchaParam
import cn.cylemex.user.data.module.ValidateCaptchaAndSeedSmsCode
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths under app/encrypt take an AESBody and return the payload as a plain String for the caller
 * to decode. The app/v2 slider captcha paths exchange typed models instead. The result of
 * validateCaptcha is typed as Any, so its payload is not parsed here.
 */
interface LoginService {

    /**
     * 手机号验证码登录
     * @param query AESBody 加密的登录信息
     * @return ApiResponse<String> 登录result
     *
     */
    @POST("app/encrypt/user/login")
    suspend fun loginWithValidateCode(@Body query: AESBody): ApiResponse<String>

    /**
     * 微信登录
     * @param query AESBody 加密的登录信息
     * @return ApiResponse<String> 登录result
     */
    @POST("app/encrypt/user/weixinLogin")
    suspend fun loginWithWeChat(@Body query: AESBody): ApiResponse<String>

    /**
     * 根据token获取用户信息
     * @param query AESBody 加密的查询参数
     * @return ApiResponse<String> 用户信息
     */
    @POST("app/encrypt/user/getInfo")
    suspend fun getUserInfoByToken(@Body query: AESBody): ApiResponse<String>

    /**
     * 图形验证码
     * @param params ImageCaptchaParam 请求参数
     * @return ApiResponse<ImageCaptchaEntity> 响应结果
     */
    @POST("app/v2/user/getSliderCaptchaImage")
    suspend fun getImageCaptcha(@Body params: ImageCaptchaParam): ApiResponse<ImageCaptchaEntity>

    /**
     * 校验拖动的滑块坐标和验证码
     * @param params ValidateCaptchaAndSeedSmsCode 请求参数
     * @return ApiResponse<Any> 响应结果
     */
    @POST("app/v2/user/getValid")
    suspend fun validateCaptcha(@Body params: ValidateCaptchaAndSeedSmsCode): ApiResponse<Any>

    /**
     * 注销账号（需绑定手机号的短信验证码）
     * @param query AESBody 加密的手机号和验证码
     * @return ApiResponse<String> 注销result
     */
    @POST("app/encrypt/user/cancelAccount")
    suspend fun cancelAccount(@Body query: AESBody): ApiResponse<String>

}
