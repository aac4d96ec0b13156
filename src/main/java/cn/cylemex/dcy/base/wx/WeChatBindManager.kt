/*
 * Runs the WeChat authorization flow used for account binding and publishes each outcome through
 * one StateFlow. init creates and registers the SDK handle once. sendBindAuthRequest records a
 * fresh random state and sends the request. The callback activity then passes the reply to the
 * three-argument handleAuthResponse, which checks the state before the two-argument overload maps
 * the error code to Success, Cancel or Error. The flow keeps the latest result until clearResult
 * resets it.
 */
package cn.cylemex.dcy.base.wx

import android.content.Context

import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.core.wx.WeChatBindResult
import cn.cylemex.customui.share.ShareManager

import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import java.security.SecureRandom

/**
 * 微信绑定管理器，用于处理微信授权相关的流程和结果传递
 * 作为单例对象存在，负责与微信SDK交互并管理绑定结果流
 */
object WeChatBindManager: WeChatBindHandler {

    // 微信API实例，用于调用微信SDK功能
    private var wxApi: IWXAPI? = null

    // 私有可变流，用于存储和更新微信绑定结果
    private val _bindResult = MutableStateFlow<WeChatBindResult?>(null)

    // 随机数生成器，用于生成授权请求的state参数
    private val secureRandom = SecureRandom()

    // 最近一次授权请求的state参数，用于校验授权响应
    @Volatile
    private var pendingState: String? = null

    /**
     * StateFlow does not re-emit a value equal to its current one, so without clearing, a second
     * Cancel in a row would not reach collectors.
     */
    override fun clearResult() {
        _bindResult.value = null
    }


    /**
     * Each read wraps the same backing flow in a read-only view, so every caller observes the same
     * values.
     */
    override val bindResultFlow: StateFlow<WeChatBindResult?>
        /**
         * 公开的只读状态流，用于观察微信绑定结果
         * @return StateFlow类型的微信绑定结果流
         */
        get() = _bindResult.asStateFlow()

    /**
     * 处理微信授权响应（由回调 Activity 调用）
     * 校验state参数与发起请求时一致后，再解析授权结果并更新绑定结果流
     *
     * @param code 微信返回的授权码，成功时不为空
     * @param errCode 微信返回的错误码，0表示成功，其他值表示错误类型
     * @param state 微信原样返回的state参数
     */
    fun handleAuthResponse(code: String?, errCode: Int, state: String?) {
        // The pending state is read and cleared together, so a recorded state can validate at most
        // one reply, and a repeated success callback finds null and is rejected.
        val expectedState = pendingState
        pendingState = null
        // Only successful replies are checked, and a cancel or error passes whatever its state. A
        // success fails both when no request is pending and when the returned state differs.
        if (errCode == BaseResp.ErrCode.ERR_OK && (expectedState == null || expectedState != state)) {
            LogUtils.d("WYC", "WeChatBindManager 发送 Error: state不匹配")
            _bindResult.value = WeChatBindResult.Error("授权失败：请求状态不匹配")
            return
        }
        handleAuthResponse(code, errCode)
    }

    /**
     * 处理微信授权响应
     * 解析授权结果并更新绑定结果流
     *
     * @param code 微信返回的授权码，成功时不为空
     * @param errCode 微信返回的错误码，0表示成功，其他值表示错误类型
     */
    fun handleAuthResponse(code: String?, errCode: Int) {
        // 添加调试日志记录原始输入
        LogUtils.d("WYC","WeChatBindManager.handleAuthResponse code=$code, errCode=$errCode")
        // 根据错误码判断授权结果类型
        when (errCode) {
            // A success still needs a non-blank code, so errCode 0 with code "  " publishes the
            // missing-code Error instead of Success.
            BaseResp.ErrCode.ERR_OK -> {
                // 授权成功，检查code有效性
                if (!code.isNullOrBlank()){
                    LogUtils.d("WYC", "WeChatBindManager 发送 Success")
                    _bindResult.value = WeChatBindResult.Success(code)
                }else{
                    LogUtils.d("WYC", "WeChatBindManager 发送 Error: 未获取到code")
                    _bindResult.value = WeChatBindResult.Error("授权失败：未获取到code")
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 授权被用户取消
                LogUtils.d("WYC", "WeChatBindManager 发送 Cancel")
                _bindResult.value = WeChatBindResult.Cancel
            }
            else -> {
                // 其他错误情况
                LogUtils.d("WYC", "WeChatBindManager 发送 Error: 错误码 $errCode")
                // Any other code, including unknown ones, becomes an Error that carries the number
                // in its message.
                _bindResult.value = WeChatBindResult.Error("授权失败：错误码 $errCode")
            }
        }
    }

    /**
     * 初始化微信SDK，注册应用ID
     *
     * @param context 应用或组件上下文，用于创建微信API实例
     */
    override fun init(context: Context) {
        // 从ShareManager获取配置的微信AppID
        val appId = ShareManager.platformProvider?.wxAppId ?: return
        // This guard makes repeated init calls reuse the first instance. With no app id
        // configured, the method returns earlier and wxApi stays null.
        if (wxApi == null) {
            // 创建微信API实例
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, false)
            // 向微信注册应用
            wxApi?.registerApp(appId)
        }
    }

    /**
     * 检查微信客户端是否已安装
     * @return 微信客户端是否安装的布尔值
     */
    override fun isWXAppInstalled(): Boolean {
        // This also reports false while init has not created the API.
        return wxApi?.isWXAppInstalled == true
    }

    /**
     * 发送微信 OAuth2 授权请求，获取用户授权码
     * 请求包含用户信息的读取权限，并使用随机值作为state参数
     */
    override fun sendBindAuthRequest() {
        // 验证微信API是否初始化
        if (wxApi == null) {
            // Setup failures go through the same flow as auth results, so observers handle both on
            // one path.
            _bindResult.value = WeChatBindResult.Error("微信API未初始化")
            return
        }
        // 检查微信客户端是否安装
        if (!wxApi!!.isWXAppInstalled) {
            _bindResult.value = WeChatBindResult.Error("请先安装微信客户端")
            return
        }

        // 生成随机state并记录，用于校验授权响应
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        // The 16 random bytes become two hex digits each, giving a 32-character suffix after the
        // fixed prefix.
        val requestState = "wechat_bind_" + bytes.joinToString("") { "%02x".format(it) }
        // The state is stored before sendReq so the later reply can be checked, and the field is
        // volatile because that reply arrives through another component. A new request overwrites
        // any earlier pending state.
        pendingState = requestState

        // 创建授权请求对象
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo" // 请求用户信息权限
            state = requestState // 使用随机值作为state
        }
        // 向微信发送授权请求
        wxApi!!.sendReq(req)
    }
}
