package cn.cylemex.core.router.uniapp

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * uni-app SDK 初始化服务（外部模块在 CommonRouterPath.UniApp.INITIALIZER 提供）
 */
interface IUniAppInitializer : IProvider {
    fun uniSdkInitializer()
}
