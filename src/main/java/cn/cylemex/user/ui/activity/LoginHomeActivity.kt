/*
 * Shows the login screen as an ARouter destination and reports back to the caller in one of two
 * modes picked by the "bind_type" extra. In bind mode (bind_type 1) a successful login ends with
 * result code 1001. Otherwise it ends with RESULT_OK and, when a "redirect" path is given, opens
 * that route before finishing. Going back finishes without setting any result.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.core.wx.WeChatBindHandlerProvider
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.user.ui.screen.LoginScreen
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/login_home")
class LoginHomeActivity : Hilt_LoginHomeActivity() {

    companion object {
        /**
         * Result code for a successful login in bind mode, kept distinct from RESULT_OK (-1),
         * which the plain login flow returns.
         */
        const val RESULT_BIND_SUCCESS = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )

        val bindType = intent.getIntExtra("bind_type", 0)
        // Any value other than 1, including the default 0 when the extra is absent, means plain
        // login.
        val isBindMode = bindType == 1
        val phone = intent.getStringExtra("phone") ?: ""

        setContent {
            DcyComposeProjectTheme {
                LoginScreen(
                    onBack = { finish() },
                    onLoginSuccess = {
                        setResultAndFinish(isBindMode)
                    },
                    wxBindHandler = WeChatBindHandlerProvider.handler,
                    bindType = bindType,
                    prefillPhone = phone
                )
            }
        }
    }

    private fun setResultAndFinish(isBind: Boolean) {
        if (isBind) {
            setResult(RESULT_BIND_SUCCESS)
        } else {
            setResult(RESULT_OK)
            // 由登录拦截器打开时（extra "redirect"），登录后继续打开原页面
            intent.getStringExtra("redirect")?.takeIf { it.isNotEmpty() }?.let {
                ARouter.getInstance().build(it).navigation(this)
            }
        }
        finish()
    }
}
