package cn.cylemex.user.ui.router

/**
 * 登录模块路由常量
 * 定义所有登录相关页面的路由路径
 * 注意：这里只定义字符串常量
 */
object LoginRoutes {
    /**
     * Each value is the first segment of a route pattern in LoginScreenRouter, so renaming one
     * changes those routes.
     */
    const val PHONE = "phone" // 手机登录
    const val PASSWORD = "password" // 密码登录
    const val FORGOT_PASSWORD = "forgot_password" // 忘记密码
    const val IMAGE_CAPTCHA_DIALOG = "image_captcha_dialog" // 图形验证码弹窗
    const val VERIFICATION_CODE_INPUT = "verification_code_input" // 验证码输入
    const val WECHAT_BIND = "wechat_bind" // 微信绑定
}
