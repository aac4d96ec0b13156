/*
 * Stops ARouter navigation to any page flagged needLogin while no user is logged in, and instead
 * opens the login page with the blocked path passed as redirect.
 */
package cn.cylemex.core.router

import android.content.Context
import cn.cylemex.core.data.local.AccountManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter

// 登录拦截器
@Interceptor(name = "LoginCheck", priority = 8)
class LoginInterceptor : IInterceptor {
    override fun init(context: Context?) {}
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // The flag defaults to false, so routes without the needLogin extra always pass.
        if (postcard.extras.getBoolean("needLogin", false)&&!AccountManager.isLoggedIn()) {
            //未登录 打开登录页 并记录跳转的页面
            ARouter.getInstance()
                .build(CommonRouterPath.LOGIN_PAGE)
                .withString("redirect",postcard.path)
                .navigation(postcard.context)
            // Interrupting ends the original navigation, so only the login page opens.
            callback.onInterrupt(null)
        } else {
            callback.onContinue(postcard)
        }
    }

}
