/*
 * Receives WeChat SDK callbacks in a short-lived activity, gives every incoming intent to the SDK,
 * forwards auth responses to WeChatBindManager and then finishes.
 */
package cn.cylemex.dcy.base.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.WindowCompat

import cn.cylemex.customui.share.ShareManager
import cn.cylemex.dcy.base.R
import cn.cylemex.dcy.base.wx.WeChatBindManager

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用 Edge-to-Edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_wxentry)

        // Each activity instance builds its own handle from the configured app id instead of
        // reusing the manager's, and handleIntent dispatches to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, ShareManager.platformProvider?.wxAppId, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent in step with the callback now being handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    override fun onReq(req: BaseReq?) {
        finish() // 直接关闭页面
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    override fun onResp(resp: BaseResp?) {

        // Only the auth response type is forwarded, and every other type goes straight to finish.
        when (resp?.type) {
            // 授权（SendAuth）响应
            1 -> {
                // A failed cast leaves code and state null, so errCode 0 then always yields an
                // Error.
                val authResp = resp as? SendAuth.Resp
                val code = authResp?.code  // 授权码
                WeChatBindManager.handleAuthResponse(code = code,
                    errCode = resp.errCode,
                    state = authResp?.state
                )
            }

        }

        // Finishing after every response stops this relay page from staying in the back stack.
        finish() // 回调完关闭页面
    }
}
