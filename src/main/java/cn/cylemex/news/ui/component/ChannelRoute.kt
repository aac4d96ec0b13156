/*
 * Turns a tapped news channel into a navigation action. routeToTargetPage is the entry point: it
 * logs the entity, and when tags contain need_login it defers doRoute to
 * AccountManager.checkLogin; otherwise it calls doRoute directly. doRoute sends channels whose
 * channelCategory is not 2 to the channel list. It dispatches the rest on categoryData through one
 * ordered when: exact strings first, then prefixes, then the channel name, and finally a web-page
 * fallback. WeChat targets are not opened here; they are handed to WxJumpHandler, whose pending
 * dialog WxJumpConfirmDialog renders.
 */
package cn.cylemex.news.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.news.data.module.NewsChannelEntity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * 频道路由工具
 *
 * 根据 [NewsChannelEntity] 中的 categoryData 将用户导航至对应页面：
 * - `多彩云/` 前缀：映射为内部页面路由
 * - http 开头的 URL：使用 H5 页面打开
 * - 小程序 `wx;appId;path`：弹窗确认后跳转
 */

private const val LOCATION_CITY_CATEGORY = "多彩云/耕云同城"

// ─── 跳转确认弹窗 ───
@Composable
fun WxJumpConfirmDialog() {
    // Reads the pending dialog from WxJumpHandler; with none set the composable emits nothing, and
    // the local copy keeps the callbacks below tied to this particular dialog.
    val currentDialog = WxJumpHandler.confirmDialogState ?: return

    // Arguments are positional, so reordering them would swap roles such as the confirm and cancel
    // labels or actions; the first and last lambdas both only dismiss.
    CustomAlertDialog(
        { WxJumpHandler.dismissDialog() },
        { Text(currentDialog.title, fontSize = 16.sp) },
        { Text(currentDialog.message, fontSize = 14.sp) },
        "确定跳转",
        "取消",
        {
            // The confirm callback runs before the state is cleared, and it comes from the
            // captured currentDialog, so clearing the state does not lose it.
            currentDialog.onConfirm()
            WxJumpHandler.dismissDialog()
        },
        { WxJumpHandler.dismissDialog() }
    )
}

/**
 * Each branch ends in return, so at most one destination is opened per call.
 */
private fun doRoute(item: NewsChannelEntity) {
    // Any channelCategory other than 2 ignores categoryData entirely and passes the whole entity
    // as a Parcelable to the channel list page.
    if (item.channelCategory != 2) {
        // 其他频道：跳转至频道列表
        ARouter.getInstance()
            .build("/news//channel_list")
            .withParcelable("channel", item)
            .navigation()
        return
    }

    // 外链类型：根据 categoryData 路由
    val categoryData = item.categoryData

    // Branches are tried top to bottom and the first match wins, so exact strings are checked
    // before the prefix tests; for example, an http URL that contains 多彩云/主页 still opens as a web
    // page because the http branch comes first.
    when {
        // ── 爆料列表（type=1）──────
        categoryData == "多彩云/爆料" -> {
            // report_list is driven by type: these branches use 1 for 爆料, 2 for 爱帮忙, 3 for 问政 and
            // 4 for 随手拍. The 我的 variants add showMyTab=true, and all of them forward categoryData
            // unchanged.
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 1)
                .withString("title", "爆料")
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 问政列表（type=3）────────
        categoryData == "多彩云/问政" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 3)
                .withString("title", "问政")
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 爱帮忙列表类（type=2 爱帮忙列表）────────
        categoryData == "多彩云/爱帮忙" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 2)
                .withString("title", "爱帮忙")
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 随手拍列表类（type=4 随手拍列表）────────
        categoryData == "多彩云/随手拍" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 4)
                .withString("title", "随手拍")
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 我的爱帮忙（type=2 + showMyTab=true）────────────────────────────────────────────────────────────────────
        categoryData == "多彩云/我的爱帮忙" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 2)
                .withString("title", "我的爱帮忙")
                .withBoolean("showMyTab", true)
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 我的随手拍（type=4 + showMyTab=true）────────────────────────────────────────────
        categoryData == "多彩云/我的随手拍" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 4)
                .withString("title", "我的随手拍")
                .withBoolean("showMyTab", true)
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 我的爆料（type=1 + showMyTab=true）────────────────────────────────────────────
        categoryData == "多彩云/我的爆料" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 1)
                .withString("title", "我的爆料")
                .withBoolean("showMyTab", true)
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 我的问政（type=3 + showMyTab=true）────────────────────────────────────────────
        categoryData == "多彩云/我的问政" -> {
            ARouter.getInstance()
                .build("/news//report_list")
                .withInt("type", 3)
                .withString("title", "我的问政")
                .withBoolean("showMyTab", true)
                .withString("categoryData", item.categoryData)
                .navigation()
            return
        }

        // ── 耕云同城 ─────────────────────────────────────────────────────────────────────
        categoryData == LOCATION_CITY_CATEGORY -> {
            // navigation() returns an untyped object, so it is cast to IUniAppRouter; if it is
            // null or of another type, the safe call silently skips the jump. init is called
            // before router on every tap.
            ARouter.getInstance()
                .build("/uniapp/router")
                .navigation()
                .let { it as? cn.cylemex.core.router.uniapp.IUniAppRouter }
                ?.run {
                    init(Utils.getApp())
                    router("local_city_home", "")
                }
            return
        }

        // ── URL 跳转 / 微信小程序 / 首页跳转 ───────────────────────────────────────────
        // 优先检查是否为URL（http开头的网址）
        categoryData.startsWith("http") -> {
            ARouter.getInstance()
                .build("/news//web_page")
                .withString("title", item.name)
                .withString("url", item.categoryData)
                .navigation()
            return
        }

        // contains matches any string holding 多彩云/主页 anywhere, whereas 多彩云/爆料主页 does not contain
        // that text and needs its own equality test; effectivityId is sent as pid.
        categoryData.contains("多彩云/主页") || categoryData == "多彩云/爆料主页" -> {
            ARouter.getInstance()
                .build("/news//child_channel_container")
                .withLong("pid", item.effectivityId)
                .withString("title", item.name)
                .withBoolean("show_title", true)
                .navigation()
            return
        }

        // ── 微信 / 微信小程序 ─────────────────────────────────────────────────────
        categoryData.startsWith("wx") -> {
            // Example: wx;appid;pages/index splits into three parts, giving appId appid and path
            // pages/index; wx;appid gives a null path; a bare wx has one part and is only logged.
            val parts = categoryData.split(";")
            if (parts.size >= 2) {
                val miniProgramId = parts[1]   // 小程序 appId
                val pagePath = parts.getOrNull(2)        // 小程序路径
                WxJumpHandler.showMiniProgramConfirm(miniProgramId, pagePath)
            } else {
                LogUtils.w("ChannelRoute", "微信小程序参数格式错误: $categoryData")
            }
            return
        }

        // ── weixin:// 微信 URL Scheme ─────────────────────────────────────────────
        categoryData.startsWith("weixin://") -> {
            WxJumpHandler.showWxUrlConfirm(categoryData)
            return
        }

        // ── snssdk1128:// 抖音 URL Scheme ────────────────────────────────────────
        categoryData.startsWith("snssdk1128://") -> {
            // If no installed app handles the scheme, startActivity throws and the failure is only
            // logged, with nothing shown to the user.
            try {
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(categoryData)
                )
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                Utils.getApp().startActivity(intent)
            } catch (e: Exception) {
                LogUtils.w("ChannelRoute", "抖音跳转失败", e)
            }
            return
        }

        // ── 其他：按频道名称匹配，否则直接使用 categoryData 作为 URL 打开 ──────────────────────────────
        else -> {
            // This is reached only when categoryData matched no rule above; the channel name then
            // selects the same report_list targets as the exact categoryData branches.
            when (item.name) {
                "我的爱帮忙" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 2)
                        .withString("title", "我的爱帮忙")
                        .withBoolean("showMyTab", true)
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "我的随手拍" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 4)
                        .withString("title", "我的随手拍")
                        .withBoolean("showMyTab", true)
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "爆料" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 1)
                        .withString("title", "爆料")
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "问政" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 3)
                        .withString("title", "问政")
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "爱帮忙" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 2)
                        .withString("title", "爱帮忙")
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "随手拍" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 4)
                        .withString("title", "随手拍")
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "我的爆料" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 1)
                        .withString("title", "我的爆料")
                        .withBoolean("showMyTab", true)
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
                "我的问政" -> {
                    ARouter.getInstance()
                        .build("/news//report_list")
                        .withInt("type", 3)
                        .withString("title", "我的问政")
                        .withBoolean("showMyTab", true)
                        .withString("categoryData", item.categoryData)
                        .navigation()
                    return
                }
            }

            // 其他未处理的路由
            LogUtils.w(
                "ChannelRoute",
                "未处理的路由: ${item.categoryData}, name=${item.name}, 使用 WebView 兜底"
            )
            // The last fallback opens categoryData in the web page even when it is not an http
            // URL.
            ARouter.getInstance()
                .build("/news//web_page")
                .withString("title", item.name)
                .withString("url", item.categoryData)
                .navigation()
            return
        }
    }
}

/**
 * NewsChannelEntity 路由扩展 —— 一行完成频道点击路由
 */
fun NewsChannelEntity.routeToTargetPage() {
    LogUtils.d("ChannelRoute", "routeToTargetPage: name=$name, categoryData=$categoryData, channelCategory=$channelCategory, tags=$tags")

    // Tags are matched by substring: a null tags value routes directly, and any tag text
    // containing need_login, such as need_login_strict, requires login.
    if (tags?.isNotBlank() == true
        && tags?.contains("need_login") == true) {
        // Routing happens only inside the callback given to checkLogin, so nothing navigates
        // unless AccountManager invokes it.
        AccountManager.checkLogin {
            doRoute(this)
        }
    } else {
        doRoute(item = this)
    }
}
