/*
 * Receives WeChat SDK callbacks delivered by intent, passes login results to WeChatBindManager,
 * and closes itself after every request or response. onCreate builds the IWXAPI from the app id in
 * ShareManager.platformProvider and hands it the launch intent. onNewIntent feeds later intents to
 * that same api, so it relies on onCreate having set the lateinit field first.
 */
package cn.cylemex.qixingguan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import cn.cylemex.customui.share.ShareManager
import cn.cylemex.dcy.base.wx.WeChatBindManager
import cn.cylemex.qixingguan.R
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
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_wxentry)

        val provider = ShareManager.platformProvider
        // A null platformProvider makes the app id passed here null.
        api = WXAPIFactory.createWXAPI(this, provider?.wxAppId, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent in step with the intent just handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // 类型 1 为微信登录回调
        if (resp != null && resp.type == 1) {
            // If a type 1 response is not a SendAuth.Resp, the safe cast gives null, so code and
            // state go on as null while errCode is still passed.
            val authResp = resp as? SendAuth.Resp
            val authCode = authResp?.code
            val errCode = resp.errCode

            // 传递 authCode、errCode 和 state 到绑定流程（校验 state）
            WeChatBindManager.handleAuthResponse(authCode, errCode, authResp?.state)
        }
        // Runs for every response, login or not, so the activity never stays open.
        finish()
    }
}
