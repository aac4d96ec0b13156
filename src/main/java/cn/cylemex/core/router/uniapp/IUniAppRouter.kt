/*
 * ARouter provider contract for opening a uni-app page with a params string.
 */
package cn.cylemex.core.router.uniapp

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * uni-app 页面跳转服务（外部模块在 CommonRouterPath.UniApp.ROUTER 提供）
 */
interface IUniAppRouter : IProvider {
    fun router(page: String, params: String)
}
