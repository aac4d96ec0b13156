/*
 * Sends a tapped "mine" service item to its page through ARouter. The checks run in order: with no
 * network, a toast is shown and nothing more happens; a logged-out user goes to the login home
 * whatever the item is; otherwise the item's id picks the target. Ids with no known mapping do
 * nothing.
 */
package cn.cylemex.user.ui.router

import android.content.Context
import android.widget.Toast
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.router.uniapp.IUniAppRouter
import cn.cylemex.user.ui.model.MineServiceItem
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils

/**
 * 我的页服务项路由处理
 *
 * 统一处理"我的"页面中各个服务项的路由跳转逻辑
 *
 * 业务逻辑说明：
 * - 未登录用户：统一跳转到登录页
 * - 已登录用户：同城优先使用 uniapp 路由，举报中心、记者上报使用独立路由，其余跳转到列表页面
 */
object MineServiceRouter {

    /**
     * 跳转到服务项页面
     * @param serviceItem 服务项数据
     * @param context Android Context
     */
    fun navigate(serviceItem: MineServiceItem, context: Context) {
        // 1. 网络检查
        if (!NetworkStateManager.checkNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show()
            // Returning here skips the login check too, so a logged-out user with no network sees
            // only the toast.
            return
        }

        // 2. 登录状态检查（未登录直接跳转到登录页，已登录用户才能访问服务项页面）
        if (!AccountManager.isLoggedIn()) {
            // 未登录：统一跳转到登录页
            ARouter.getInstance().build("/user/login_home").navigation(context)
        } else {
            // 已登录，判断模块类型（同城模块优先使用 uniapp 路由，不可用时按普通列表处理）
            val isLocationModule = serviceItem.id == "location"
            if (isLocationModule) {
                (ARouter.getInstance().build("/uniapp/router").navigation() as? IUniAppRouter)?.apply {
                    // init is called on the service before router is called.
                    init(context)
                    router("local_city_home", "") // 路由到同城首页
                    // This return leaves navigate from inside apply. If the service lookup gives
                    // null, control falls through and location maps to local_city below.
                    return
                }
            }

            // 根据服务项ID确定列表类型和标题；举报中心、记者上报直接跳转
            val (listType, title) = when (serviceItem.id) {
                "report" -> {
                    // 举报中心使用独立的路由
                    ARouter.getInstance().build("/user/security_report").navigation(context)
                    // These branches return from navigate, so the destructuring never gets a value
                    // from them.
                    return
                }
                "publish" -> {
                    // 记者上报
                    val type = serviceItem.params?.get("type") as? String
                    // type is kept only when it is a String. A missing map or any other type gives
                    // null, and then the extra is left out.
                    LogUtils.d("Type", type)
                    ARouter.getInstance()
                        .build("/news//my_report_list")
                        .withString("title", serviceItem.name)
                        .let { if (type != null) it.withString("type", type) else it }
                        .navigation(context)
                    return
                }
                "comment", "comment_history" -> "comments" to "我的评论"
                "focus", "message" -> "messages" to "我的消息"
                "like", "thumb_history" -> "likes" to "我的点赞"
                "history", "read_history" -> "read_history" to "阅读历史"
                "scan" -> "scan" to "扫一扫"
                "share" -> "share" to "分享"
                "settings" -> "settings" to "设置"
                "location" -> "local_city" to "同城"
                "video" -> "video" to "视频会议"
                else -> null to null
            }

            // An unknown id gives the null pair and nothing opens; for example, id history sends
            // list_type read_history with the title 阅读历史.
            if (listType != null && title != null) {
                // 其他使用阅读历史页面的路由
                ARouter.getInstance().build("/mine/read_history")
                    .withString("list_type", listType)
                    .withString("title", title)
                    .navigation(context)
            }
        }
    }
}
