/*
 * Groups the login screens' route objects by nesting; each one extends RouterParams, not this
 * class. Each object keeps a pattern in router, and those with {placeholders} add createRoute to
 * build the concrete path. createRoute must fill the segments in the same order as the
 * placeholders.
 */
package cn.cylemex.user.ui.router

/**
 * 登录屏幕路由
 */
sealed class LoginScreenRouter {

    /**
     * 密码登录路由参数
     */
    data object PasswordLoginRouter : RouterParams(LoginRoutes.PASSWORD)

    /**
     * 手机账号登录路由参数
     */
    data object AccountLoginRouter : RouterParams(LoginRoutes.PHONE)

    /**
     * 忘记密码路由参数
     */
    data object ForgotPasswordRouter : RouterParams(LoginRoutes.FORGOT_PASSWORD)

    /**
     * 图形验证码弹窗路由参数
     * @param phone 手机号
     * @param next 下一个页面标识（例如：CodeInputEnum.LOGIN_CODE_INPUT）
     */
    data object ImageCaptchaDialogRouter : RouterParams("${LoginRoutes.IMAGE_CAPTCHA_DIALOG}/{phone}/{next}") {
        /**
         * next is written by its enum name so that CodeInputEnum.from can read it back; for
         * example, phone 123 gives image_captcha_dialog/123/LOGIN_CODE_INPUT.
         */
        fun createRoute(phone: String, next: CodeInputEnum = CodeInputEnum.LOGIN_CODE_INPUT): String =
            "${LoginRoutes.IMAGE_CAPTCHA_DIALOG}/$phone/${next.name}"
    }

    /**
     * 验证码输入路由参数
     * @param phone 手机号
     */
    data object VerificationCodeInputRouter : RouterParams("${LoginRoutes.VERIFICATION_CODE_INPUT}/{phone}") {
        /**
         * The phone is put into the path as it is, with no escaping, as one segment.
         */
        fun createRoute(phone: String): String =
            "${LoginRoutes.VERIFICATION_CODE_INPUT}/$phone"
    }

    /**
     * 微信绑定路由参数
     * @param phone 手机号
     * @param openId 微信OpenID
     * @param unionId 微信UnionID
     * @param phoneEditable 手机号是否可编辑
     */
    data object WeChatBindRouter : RouterParams("${LoginRoutes.WECHAT_BIND}/{phone}/{openId}/{unionId}/{phoneEditable}") {
        /**
         * The boolean becomes the text true or false, for example wechat_bind/p/o/u/true.
         */
        fun createRoute(
            phone: String,
            openId: String,
            unionId: String,
            phoneEditable: Boolean = true
        ): String =
            "${LoginRoutes.WECHAT_BIND}/$phone/$openId/$unionId/$phoneEditable"
    }
}
