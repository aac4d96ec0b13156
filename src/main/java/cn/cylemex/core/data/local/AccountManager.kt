/*
 * Holds the in-memory login flag as a StateFlow that starts false and changes only through
 * setLoggedIn and the two logout methods. checkLogin runs the given action only when the flag is
 * true; otherwise it routes to the login screen through ARouter.
 */
package cn.cylemex.core.data.local

import android.content.Context
import androidx.core.content.edit
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AccountManager {

    private val _isLoggedIn = MutableStateFlow(false)
    private val isLoggedInFlow = _isLoggedIn.asStateFlow()


    // 登出操作
    fun logout() {
        _isLoggedIn.value = false
    }

    // 登出操作，并清除本地用户信息
    fun logout(context: Context) {
        _isLoggedIn.value = false
        val encryptedSharedPreferences =
            EncryptedSharedPreferencesProvider(context, "user_info_key").provide()
        // clear() wipes every entry in the user_info_key preferences file, not only login fields.
        encryptedSharedPreferences.edit { clear() }
    }

    /**
     * 登录/状态检查
     */
    fun checkLogin(invoke: () -> Unit) {
        if (_isLoggedIn.value) {
            invoke()
        } else {
            ARouter.getInstance().build("/user/login_home").navigation()
        }
    }

    // 提供一个安全的获取方法
    fun isLoggedIn(): Boolean = _isLoggedIn.value

    // 提供一个 Flow 供订阅（可选，用于 StateFlow）
    fun isLoggedInFlow(): StateFlow<Boolean> = isLoggedInFlow

    /**
     * 设置登录状态
     */
    fun setLoggedIn(status: Boolean) {
        _isLoggedIn.value = status
    }

}
