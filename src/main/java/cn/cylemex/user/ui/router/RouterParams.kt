package cn.cylemex.user.ui.router

/**
 * 路由参数基类
 * @param router 路由路径
 */
sealed class RouterParams(
    val router: String
) {
}
