/*
 * Checks every HTTP response for a JSON body whose code is 401; on a match it marks the account
 * logged out and opens the login screen through ARouter. The response itself is returned unchanged
 * either way. Launches share an atomic timestamp, so a burst of 401s opens login at most once per
 * five seconds.
 */
package cn.cylemex.core.network

import android.content.Intent

import cn.cylemex.core.data.local.AccountManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

import java.util.concurrent.atomic.AtomicLong

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    // 用于存储上次成功启动登陆Activity的时间戳（单位：毫秒）
    private val lastLoginLaunchTime = AtomicLong(0)

    companion object {
        private const val TAG = "AuthInterceptor"
        // 防抖间隔：5秒
        private const val LOGIN_DEBOUNCE_MS = 5000L
    }

    /**
     * 带防抖机制的登陆页面跳转方法
     * 线程安全：通过compareAndSet保证并发安全
     */
    private fun launchLoginActivityDebounced() {
        val currentTime = System.currentTimeMillis()
        val last = lastLoginLaunchTime.get()
        // 检查是否在防抖间隔内
        if (currentTime - last > LOGIN_DEBOUNCE_MS) {
            // 尝试原子更新时间戳，失败说明其他线程已跳转
            if (lastLoginLaunchTime.compareAndSet(last, currentTime)) {
                LogUtils.w(TAG, "跳转登录页面")
                ARouter.getInstance().build("/user/login_home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            }
            return
        }
        // 在防抖间隔内，忽略本次请求
        LogUtils.d(TAG, "忽略重复登录跳转请求，距离上次跳转 ${currentTime - last}ms")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // peekBody copies the body without consuming it, so callers further up can still read the
        // response.
        val bodyString = response.peekBody(Long.MAX_VALUE).string()
        try {
            val result = Gson().fromJson(bodyString, Map::class.java)
            val code = result["code"]
            // Gson maps untyped JSON numbers to Double, so a body code of 401 arrives as 401.0.
            if (code == 401.0 || code == 401) {
                LogUtils.w(TAG, "收到401未登录响应: ${result["msg"]}")
                AccountManager.setLoggedIn(false) // 清除登录状态
                // 使用防抖机制的登陆页面跳转
                launchLoginActivityDebounced()
                return response
            }
        } catch (e: Exception) {
            // Non-JSON bodies or non-object JSON make fromJson throw; an empty body yields null
            // and the lookup then throws, also landing here.
            LogUtils.d(TAG, "非JSON响应，跳过401检测")
        }
        return response
    }
}
