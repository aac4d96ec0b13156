/*
 * Drives login, account cancellation and WeChat sign-in. Each public action launches a coroutine
 * in viewModelScope, calls LoginRepository, and sends the outcome to state flows, one-shot event
 * flows, or a toast through sendUiEffect when the failure allows one. getImageCaptcha must run
 * before validateCaptcha, because the timestamp it stores is submitted later as the validation
 * key. The WeChat openId and unionId saved after the authorization callback are read back by
 * verifyWeChatPhone and bindWeChatPhone. Each successful login marks AccountManager as logged in
 * before it emits the user.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.viewModelScope

import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.network.ApiException
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.module.ImageCaptchaEntity
import cn.cylemex.user.data.module.ImageCaptchaParam
import cn.cylemex.user.data.module.ValidateCaptchaAndSeedSmsCode
import cn.cylemex.user.data.module.ValidateCodeLoginParam
import cn.cylemex.user.data.module.WeChatCheckEntity
import cn.cylemex.user.data.repository.LoginRepository

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Every one-shot event flow here uses replay 0 with one buffer slot and DROP_OLDEST, so tryEmit
 * never suspends. An event emitted while no collector is subscribed is discarded, and a collector
 * that subscribes later never sees it.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val userLocalDataSource: UserLocalDataSource
) : BaseViewModel() {

    // 全局协议勾选状态（默认未勾选）
    private val _agreementPrivacy = MutableStateFlow(false)
    
    // 本次获取图片验证码时的时间戳（毫秒），校验时一并提交
    private val _captchaGetCurrentTimeMillis = MutableStateFlow(0L)
    
    // 图片验证码
    private val _imageCaptchaEntity = MutableStateFlow<ImageCaptchaEntity?>(null)
    
    // 登录成功事件
    private val _loginSuccessEvent = MutableSharedFlow<UserInfo>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    /**
     * Only setAgreementPrivacy changes this value.
     */
    val agreementPrivacyFlag: StateFlow<Boolean> = _agreementPrivacy
    /**
     * Stays null until the first successful captcha fetch, and keeps the previous captcha when a
     * later fetch fails.
     */
    val imageCaptchaEntity: StateFlow<ImageCaptchaEntity?> = _imageCaptchaEntity
    private val _captchaReadyEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Fires after imageCaptchaEntity has already been set, so a collector reading that state sees
     * the new captcha.
     */
    val captchaReadyEvent: SharedFlow<Unit> = _captchaReadyEvent.asSharedFlow()
    private val _imageCaptchaValidateResult = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Only ever emits true; a failed validation shows a toast instead of emitting false.
     */
    val imageCaptchaValidateResult: SharedFlow<Boolean> = _imageCaptchaValidateResult.asSharedFlow()
    val loginSuccessEvent = _loginSuccessEvent.asSharedFlow()

    // 倒计时
    private val _downCount = MutableStateFlow(0)
    val downCount: StateFlow<Int> = _downCount

    /**
     * Sets the count immediately, then lowers it once a second; with the default 60 the UI sees
     * 60, 59, … 0 over about 60 seconds. A start value of 0 or below is written once, and the loop
     * does not run.
     */
    private fun startCountDown(startCount: Int = 60) {
        viewModelScope.launch {
            var count = startCount
            _downCount.value = count
            while (count > 0) {
                delay(1000)
                count--
                _downCount.value = count
            }
        }
    }
    
    // 微信登录需要绑定手机号事件（302）
    // 携带提示信息给 UI
    private val _wxNeedBindPhoneEvent = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Carries the server message, or a default text when the message is null.
     */
    val wxNeedBindPhoneEvent = _wxNeedBindPhoneEvent.asSharedFlow()

    // 微信登录设备不一致事件（304）
    private val _wxDeviceDiffEvent = MutableSharedFlow<WeChatCheckEntity>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Carries the entity parsed from the error message, or an empty entity when parsing fails.
     */
    val wxDeviceDiffEvent = _wxDeviceDiffEvent.asSharedFlow()
    
    // 设置协议勾选状态
    fun setAgreementPrivacy(isAgreement: Boolean) {
        _agreementPrivacy.value = isAgreement
    }
    
    // 调用获取图片验证码接口
    fun getImageCaptcha() {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            // Stored before the request is made, so the key that validateCaptcha submits matches
            // the one this captcha was issued for.
            _captchaGetCurrentTimeMillis.value = currentTime
            val params = ImageCaptchaParam(currentTime)
            loginRepository.getImageCaptcha(params).handle({ result ->
                _imageCaptchaEntity.value = result.data
                // Emitted only after the state is updated, so the signal never runs ahead of the
                // data.
                _captchaReadyEvent.tryEmit(Unit)
            }, { failure ->
                if (failure.showErrorMessage) {
                    // Failures leave imageCaptchaEntity unchanged; the toast appears only when the
                    // failure asks for one.
                    sendUiEffect(
                        UiEffect.ShowToast(
                            "获取图片验证码失败: ${failure.exception.message}"
                        )
                    )
                }
            })
        }
    }
    
    // 调用校验图片验证码接口，成功后开始倒计时
    fun validateCaptcha(phone: String, seek: Int) {
        viewModelScope.launch {
            // seek is the user's captcha answer as an Int. validateKey is 0 if no captcha has been
            // fetched in this ViewModel.
            val body = ValidateCaptchaAndSeedSmsCode(
                phone = phone,
                validateCode = seek,
                validateKey = _captchaGetCurrentTimeMillis.value
            )
            loginRepository.validateCaptcha(body).handle({
                _imageCaptchaValidateResult.tryEmit(true)
                // The SMS countdown starts only after the server accepts the captcha.
                startCountDown()
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "验证码校验失败"))
                }
            })
        }
    }
    
    /**
     * 校验手机验证码并登录。
     * 成功后发出登录成功事件。
     */
    fun loginWithValidateCode(code: String, phone: String, appId: String) {
        viewModelScope.launch {
            val param = ValidateCodeLoginParam(
                code = code,
                phone = phone,
                appId = appId
            )
            loginRepository.loginWithValidateCode(param).handle({
                // Set before emitting, so a collector that reacts to the event already sees the
                // logged-in state.
                AccountManager.setLoggedIn(true)
                _loginSuccessEvent.tryEmit(it.data)
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "登录失败"))
                }
            })
        }
    }

    // 注销账号成功事件
    private val _cancelAccountEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val cancelAccountEvent = _cancelAccountEvent.asSharedFlow()

    /**
     * 校验短信验证码并注销账号。
     * 成功后本地用户和token已清除，置为未登录并发出注销成功事件。
     */
    fun cancelAccount(phone: String, code: String) {
        viewModelScope.launch {
            loginRepository.cancelAccount(phone, code).handle({
                // Marks the user as logged out before notifying the UI.
                AccountManager.setLoggedIn(false)
                _cancelAccountEvent.tryEmit(Unit)
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "注销失败"))
                }
            })
        }
    }

    /**
     * 调用微信授权回调接口，并保存返回的 openId/unionId。
     * 已登录 -> 提示「微信授权成功，请完成绑定」。
     * 未登录 -> 直接用 openId/unionId 进行微信登录。
     */
    fun loginWithWeChat(code: String) {
        viewModelScope.launch {
            loginRepository.weChatCallback(code).handle({ result ->
                val userWeChat = result.data
                // Saved before branching, so both the binding path and the login path can reuse
                // the ids later.
                saveWeChatInfo(userWeChat.openId, userWeChat.unionId)
                // An already logged-in user is only told to finish binding; no login request is
                // sent.
                if (AccountManager.isLoggedIn()) {
                    sendUiEffect(UiEffect.ShowToast("微信授权成功，请完成绑定"))
                } else {
                    // Runs inside the same coroutine, because doWeChatLogin is a suspend function.
                    doWeChatLogin(userWeChat.openId, userWeChat.unionId)
                }
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "微信授权失败"))
                }
            })
        }
    }

    /**
     * 用已保存的微信授权信息校验手机号验证码并登录
     * @param phone 手机号
     * @param code 验证码
     */
    fun verifyWeChatPhone(phone: String, code: String) {
        viewModelScope.launch {
            val openId = userLocalDataSource.getWxOpenId()
            val unionId = userLocalDataSource.getWxUnionId()

            // A null or empty id stops here, before any network call, and asks the user to
            // authorize again.
            if (openId.isNullOrEmpty() || unionId.isNullOrEmpty()) {
                sendUiEffect(UiEffect.ShowToast("微信授权信息已过期，请重新授权"))
                return@launch
            }

            // On success this follows the same path as loginWithValidateCode: mark logged in, then
            // emit the returned user.
            loginRepository.checkHaveBindWxPhoneVerifyCode(phone, code, openId, unionId).handle({
                AccountManager.setLoggedIn(true)
                _loginSuccessEvent.tryEmit(it.data)
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "验证失败"))
                }
            })
        }
    }

    /**
     * 调用微信绑定手机号接口，成功后登录
     * @param phone 手机号
     * @param code 短信验证码
     */
    fun bindWeChatPhone(phone: String, code: String) {
        viewModelScope.launch {
            val openId = userLocalDataSource.getWxOpenId()
            val unionId = userLocalDataSource.getWxUnionId()
            
            // Same guard as verifyWeChatPhone; both ids must be present.
            if (openId.isNullOrEmpty() || unionId.isNullOrEmpty()) {
                sendUiEffect(UiEffect.ShowToast("微信授权信息已过期，请重新授权"))
                return@launch
            }
            
            loginRepository.weChatBindPhoneAndResultToken(phone, code, openId, unionId).handle({
                AccountManager.setLoggedIn(true)
                _loginSuccessEvent.tryEmit(it.data)
            }, { failure ->
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "绑定失败"))
                }
            })
        }
    }
    
    /**
     * 使用 openId/unionId 进行微信登录。
     */
    private suspend fun doWeChatLogin(openId: String, unionId: String) {
        // Failures are not toasted here directly. They go to handleWeChatLoginFailure, which turns
        // some server codes into dedicated events.
        loginRepository.loginWithWeChat(openId, unionId).handle({
            AccountManager.setLoggedIn(true)
            _loginSuccessEvent.tryEmit(it.data)
        }, { failure ->
            handleWeChatLoginFailure(failure)
        })
    }

    /**
     * 持久化微信 openId/unionId，以供后续微信登录/绑定手机号使用。
     */
    private fun saveWeChatInfo(openId: String, unionId: String) {
        userLocalDataSource.saveWxOpenId(openId)
        userLocalDataSource.saveWxUnionId(unionId)
    }

    /** 获取保存的微信openId */
    fun getSavedWxOpenId(): String? = userLocalDataSource.getWxOpenId()

    /** 获取保存的微信unionId */
    fun getSavedWxUnionId(): String? = userLocalDataSource.getWxUnionId()

    /**
     * The code is -1 when the exception is not an ApiException, which sends it to the else branch.
     * For example, an ApiException with code 302 emits wxNeedBindPhoneEvent carrying its message.
     */
    private fun handleWeChatLoginFailure(failure: NetResult.Failure) {
        val apiException = failure.exception as? ApiException
        val code = apiException?.code ?: -1
        val message = failure.exception.message
        LogUtils.d("WYC", "微信登录失败 code=$code, msg=$message")
        when (code) {
            WX_CODE_NOT_BIND_PHONE -> {
                // 302：需要绑定手机号，通知 UI
                _wxNeedBindPhoneEvent.tryEmit(message ?: "需要绑定手机号")
            }

            WX_CODE_DEVICE_DIFF -> {
                // 304：设备不一致，错误信息为 JSON，解析失败时使用空实体
                val entity = try {
                    // A null message is parsed as an empty string. A null result or any parse
                    // exception falls back to an empty entity, so a 304 failure always emits
                    // exactly one event.
                    GsonUtils.fromJson(message ?: "", WeChatCheckEntity::class.java)
                        ?: WeChatCheckEntity("", "")
                } catch (e: Exception) {
                    WeChatCheckEntity("", "")
                }
                _wxDeviceDiffEvent.tryEmit(entity)
            }

            else -> {
                // Any other code, including -1, only shows a toast, and only when the failure
                // allows one.
                if (failure.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(message ?: "微信登录失败"))
                }
            }
        }
    }

    /**
     * Server result codes that handleWeChatLoginFailure compares against the ApiException code.
     */
    private companion object {
        private const val WX_CODE_NOT_BIND_PHONE = 302
        private const val WX_CODE_DEVICE_DIFF = 304
    }
}
