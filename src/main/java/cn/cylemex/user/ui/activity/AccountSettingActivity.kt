/*
 * Hosts the account settings screen in Compose and hands the phone-binding step to the login page.
 * onCreate gives the activity a transparent, theme-matched status bar and renders
 * AccountSettingScreen with a back callback, the shared WeChat bind handler and a phone callback.
 * The phone callback opens the login route for a result with code 1001. onActivityResult then
 * shows a toast and composes the screen again.
 */
package cn.cylemex.user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.core.wx.WeChatBindHandlerProvider
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账号设置页面。
 */
@AndroidEntryPoint
@Route(path = "/user/account_setting")
class AccountSettingActivity : Hilt_AccountSettingActivity() {

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must equal 1001, so a plain RESULT_OK (-1)
        // from the login page falls through and nothing happens.
        if (requestCode == REQUEST_CODE_BIND_WECHAT && resultCode == REQUEST_CODE_BIND_WECHAT) {
            Toast.makeText(this, "微信绑定成功", Toast.LENGTH_SHORT).show()
            // Calling setContent again replaces the current composition with a new one of the same
            // screen, so remembered UI state is rebuilt after a successful bind.
            setContent {
                DcyComposeProjectTheme {
                    AccountSettingScreen(
                        { finish() },
                        WeChatBindHandlerProvider.handler,
                        { phone -> navigateToPhoneBind(phone) },
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar stays transparent; the dark style is chosen when ThemeManager reports
        // dark mode, otherwise the light style.
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )
        setContent {
            DcyComposeProjectTheme {
                AccountSettingScreen(
                    { finish() },
                    WeChatBindHandlerProvider.handler,
                    { phone -> navigateToPhoneBind(phone) },
                )
            }
        }
    }

    /** Opens the login page in binding mode; the result comes back in [onActivityResult]. */
    @Suppress("DEPRECATION")
    private fun navigateToPhoneBind(phone: String) {
        ARouter.getInstance()
            .build("/user/login_home")
            .withInt("bind_type", 1)
            .withString("phone", phone)
            .navigation(this, REQUEST_CODE_BIND_WECHAT)
    }

    companion object {
        /**
         * This value serves both as the request code passed to navigation and as the result code
         * that onActivityResult expects.
         */
        const val REQUEST_CODE_BIND_WECHAT = 1001
    }
}
