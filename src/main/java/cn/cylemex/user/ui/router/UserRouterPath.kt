package cn.cylemex.user.ui.router

/**
 * user模块路由路径常量
 */
object UserRouterPath {
    /** 用户模块根路径 */
    private const val USER_HOME = "/user/"

    /** 登录首页 */
    const val LOGIN_HOME = "${USER_HOME}login_home"
}
