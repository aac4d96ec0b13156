/*
 * ViewModel for the account settings screen: it loads the cached user, works out whether WeChat is
 * bound, and runs the WeChat bind, unbind and logout flows. Screen state is exposed as StateFlows,
 * and a one-shot SharedFlow carries the openId after a successful authorization. For binding,
 * wxBindHandler must be assigned before bindWeChat is called. The handler's outcome then comes
 * back through handleWeChatBindResult, which exchanges the code for an openId and stores it
 * locally. Dialog flags are only changed by the show, dismiss and confirm methods, and result
 * messages stay set until the matching clear method resets them.
 */
package cn.cylemex.user.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.handle
import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.core.wx.WeChatBindResult
import cn.cylemex.user.data.repository.LoginRepository
import cn.cylemex.user.data.repository.MineRepository
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSettingViewModel @Inject constructor(
    private val userLocalDataSource: UserLocalDataSource,
    private val mineRepository: MineRepository,
    internal val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository
) : ViewModel() {

    private val _userInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = _userInfo

    private val _isBindWx = MutableStateFlow(false)
    val isBindWx: StateFlow<Boolean> = _isBindWx

    private val _showLogoutDialog = MutableStateFlow(false)
    val showLogoutDialog: StateFlow<Boolean> = _showLogoutDialog

    private val _showUnbindDialog = MutableStateFlow(false)
    val showUnbindDialog: StateFlow<Boolean> = _showUnbindDialog

    /**
     * Holds the unbind outcome message; it stays set until clearUnbindResult resets it to null.
     */
    private val _unbindResult = MutableStateFlow<String?>(null)
    val unbindResult: StateFlow<String?> = _unbindResult

    /**
     * A null value means no message to show; it is set on callback failure or Error, and reset to
     * null by Cancel or clearWxBindResult.
     */
    internal val _wxBindResult = MutableStateFlow<String?>(null)
    val wxBindResult: StateFlow<String?> = _wxBindResult

    /**
     * 微信绑定处理器，用于发起微信授权请求
     */
    var wxBindHandler: WeChatBindHandler? = null

    /**
     * 微信授权回调成功后的事件流，发射 openId。
     */
    internal val _wxNeedBindEvent = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 0, a collector that subscribes later never sees earlier openIds. A buffer of 1
     * with DROP_OLDEST means tryEmit never fails, and only the newest openId is kept if the
     * collector is slow.
     */
    val wxNeedBindEvent: SharedFlow<String> = _wxNeedBindEvent.asSharedFlow()

    /**
     * Starts loading as soon as the ViewModel is created, so userInfo and isBindWx fill in without
     * any call from the screen.
     */
    init {
        loadUserInfo()
    }

    /**
     * 调用后端接口检查微信绑定状态
     */
    private suspend fun checkWeChatBindState(phone: String) {
        // On success the answer comes only from the backend list, so an empty list or one without
        // type 1 gives false.
        when (val result = mineRepository.checkWeChatBindingState(phone)) {
            is NetResult.Success -> {
                // type == 1 的绑定记录表示已绑定微信
                _isBindWx.value = result.data.any { it.type == 1 }
            }
            is NetResult.Failure -> {
                // If the request fails, the cached user is used instead: a stored wxOpenId counts
                // as bound, and no cached user counts as not bound.
                val userInfo = userLocalDataSource.getUserInfo()
                _isBindWx.value = userInfo?.wxOpenId != null
            }
        }
    }

    private fun loadUserInfo() {
        viewModelScope.launch {
            val user = userLocalDataSource.getUserInfo()
            _userInfo.value = user
            // With no user or no phone, the check is skipped and isBindWx keeps its previous
            // value, which starts as false.
            user?.phone?.let { checkWeChatBindState(it) }
        }
    }

    /**
     * 处理微信绑定回调结果
     *
     * 绑定流程：
     * 1. 收到 Success(code) 后，拿 code 调用 weChatCallback 接口换取 openId
     * 2. 成功后保存 openId / unionId，并发射 wxNeedBindEvent
     * 3. 失败时将错误信息写入 wxBindResult
     */
    fun handleWeChatBindResult(result: WeChatBindResult) {
        LogUtils.d("HBQ", "AccountSettingViewModel.handleWeChatBindResult result=$result")
        when (result) {
            is WeChatBindResult.Success -> {
                val code = result.code
                LogUtils.d("HBQ", "AccountSettingViewModel 收到 Success code=$code")
                // 调用 weChatCallback 接口换取 openId
                viewModelScope.launch {
                    // Runs in viewModelScope, so the exchange is dropped if the ViewModel is
                    // cleared first; the openId is saved before the event is emitted.
                    val callbackResult = loginRepository.weChatCallback(code)
                    callbackResult.handle(
                        onSuccess = {
                            LogUtils.d("HBQ", "AccountSettingViewModel weChatCallback 成功")
                            val data = it.data
                            saveWeChatInfo(data.openId, data.unionId)
                            _wxNeedBindEvent.tryEmit(data.openId)
                        },
                        onFailure = {
                            LogUtils.d("HBQ", "AccountSettingViewModel weChatCallback 失败: ${it.exception.message}")
                            _wxBindResult.value = it.exception.message ?: "微信授权失败"
                        }
                    )
                }
            }

            is WeChatBindResult.Error -> {
                LogUtils.d("HBQ", "AccountSettingViewModel 收到 Error: ${result.message}")
                _wxBindResult.value = result.message
            }

            is WeChatBindResult.Cancel -> {
                LogUtils.d("HBQ", "AccountSettingViewModel 收到 Cancel")
                // Cancelling clears any earlier error so no stale message is shown.
                _wxBindResult.value = null
            }
        }
    }

    internal fun saveWeChatInfo(openId: String, unionId: String?) {
        // unionId may be null and is passed through unchanged.
        userLocalDataSource.saveWxOpenId(openId)
        userLocalDataSource.saveWxUnionId(unionId)
    }

    fun bindWeChat(context: Context) {
        // Returns silently when no handler has been assigned; the handler is given the context
        // before the auth request is sent.
        val handler = wxBindHandler ?: return
        handler.init(context)
        handler.sendBindAuthRequest()
    }

    fun showUnbindConfirm() {
        _showUnbindDialog.value = true
    }

    fun dismissUnbindDialog() {
        _showUnbindDialog.value = false
    }

    fun confirmUnbind() {
        // The dialog closes at once, so the outcome only reaches the UI through unbindResult.
        _showUnbindDialog.value = false
        viewModelScope.launch {
            when (val result = mineRepository.unBindWechat()) {
                is NetResult.Success -> {
                    // Only the local flag flips; userInfo and the cached wxOpenId are left as they
                    // were.
                    _isBindWx.value = false
                    _unbindResult.value = "解绑成功"
                }
                is NetResult.Failure -> {
                    _unbindResult.value = "解绑失败: ${result.exception.message}"
                }
            }
        }
    }

    fun clearUnbindResult() {
        _unbindResult.value = null
    }

    fun clearWxBindResult() {
        _wxBindResult.value = null
    }

    fun showLogoutConfirm() {
        _showLogoutDialog.value = true
    }

    fun dismissLogoutDialog() {
        _showLogoutDialog.value = false
    }

    fun confirmLogout() {
        _showLogoutDialog.value = false
        viewModelScope.launch {
            // Local data and the token are cleared before the logged-out flag is set.
            userLocalDataSource.cleanUserInfo()
            tokenRepository.token = null
            AccountManager.setLoggedIn(false)
        }
    }

    /**
     * Repeats the initial load, so the screen can re-read the cached user and re-query the bind
     * state after it changes.
     */
    fun refreshBindState() {
        viewModelScope.launch {
            val user = userLocalDataSource.getUserInfo()
            _userInfo.value = user
            user?.phone?.let { checkWeChatBindState(it) }
        }
    }
}
