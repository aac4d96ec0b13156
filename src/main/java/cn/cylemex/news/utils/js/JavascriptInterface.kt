/*
 * Exposes native actions to page JavaScript in a WebView, and Android runs these annotated methods
 * on a WebView thread rather than the main thread. The calls act in four ways: they finish the
 * stored activity, open ARouter routes, return the status bar height or a JSON user summary built
 * from the listener's userInfo, or forward to the optional finishUniPageCall and weChatCall
 * callbacks.
 */
package cn.cylemex.news.utils.js

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Date
import org.json.JSONObject

/**
 * Description : js 调用native方法
 */

class JavascriptInterface(
    val fragmentActivity: Activity? = null,
    val webAndAndroidWorkListener: WebAndAndroidWorkListener? = null,
    val finishUniPageCall: (() -> Unit)? = null,
    val weChatCall: ((name: String, id: String, path: String?) -> Unit)? = null,
) {
    /**
     * Leaves finishUniPageCall and weChatCall null, so finishUniPage and skipToWxProgram do
     * nothing for objects built this way.
     */
    constructor(
        requireActivity: FragmentActivity,
        webAndAndroidWorkListener: WebAndAndroidWorkListener,
    ) : this(
        requireActivity, webAndAndroidWorkListener, null,null
    ) {
    }

    @android.webkit.JavascriptInterface
    fun call(phone: String) {
    }

    @android.webkit.JavascriptInterface
    fun callAndroid(
        imageUrl: Array<String>,
        currentUrl: String,
    ) {
        val urlList = ArrayList<String>()
        urlList.addAll(imageUrl.asList())
        urlList.isEmpty()
    }

    /**
     * 关闭当前页面 （告诉前端可以关闭当前页面）
     */
    @android.webkit.JavascriptInterface
    fun finishPage() {
        // Does nothing when no activity was given.
        fragmentActivity?.finish()
    }
    // 关闭 uniapp 整页
    @android.webkit.JavascriptInterface
    fun finishUniPage() {
        finishUniPageCall?.invoke()
    }


    /**
     * 需要登录
     */
    @android.webkit.JavascriptInterface
    fun needLogin() {
    }

    @android.webkit.JavascriptInterface
    fun getStatusBarHeight(): Int {
        // The bar height is converted from pixels to dp before it is returned to the page.
        return SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat())
    }

    @android.webkit.JavascriptInterface
    fun sharePageParams(params: String) {
    }

    @android.webkit.JavascriptInterface
    fun isExistApp(packageName: String?): Boolean {
        return false
    }

    @android.webkit.JavascriptInterface
    fun toVoluntaryMeetingPage() {
        // Opens the routed meeting screen with the stored activity as the navigation context.
        ARouter.getInstance().build("/VOLUNTEER_LIVE/VOLUNTEER_MEETING").navigation(fragmentActivity)
    }

    @android.webkit.JavascriptInterface
    fun voluntaryLive(rtmpUrl:String, phone:String, projectId: Long) {
        // The page's stream URL, phone and project id reach the live screen as the LivePullUrl,
        // LivePhone and ProjectId extras.
        ARouter.getInstance().build("/VOLUNTEER_LIVE/LIVE")
            .withString("LivePullUrl",rtmpUrl)
            .withString("LivePhone",phone)
            .withLong("ProjectId",projectId)
            .navigation(fragmentActivity)

    }

    @android.webkit.JavascriptInterface
    fun h52APPImage(imgsUrl: String?) {
        if (TextUtils.isEmpty(imgsUrl)) return
    }

    @android.webkit.JavascriptInterface
    fun getMessageFromMobile() : String {
        var resultStr = ""
        // Without a listener or user info, the page gets an empty string, not empty JSON.
        webAndAndroidWorkListener?.userInfo?.let { userInfo ->
            val json = JSONObject()
            json.put("imei", "")
            json.put("mtype", "android")
            json.put("phone", userInfo.phone.toString())
            json.put("userCover", userInfo.avatar)
            json.put("userId", userInfo.userId.toString())
            json.put("nickName", userInfo.nickname)
            json.put("realName", userInfo.realName)
            // The version is the app's version code, not its name, sent as a string.
            json.put("version", AppUtils.getAppVersionCode().toString())
            json.put("token", "")
            // rtime is the current time formatted with the TimeUtils default pattern.
            json.put("rtime", TimeUtils.date2String(Date()))
            resultStr = json.toString()
        }
        LogUtils.d("WYC " + resultStr)
        return resultStr
    }


    @android.webkit.JavascriptInterface
    fun skipToWxProgram(name: String, id: String, path: String?) {
        LogUtils.d("WYC 小程序参数 " + name + "  " + id + "  " + path)
        // path may be null and is passed to the callback unchanged.
        weChatCall?.invoke(name, id, path)
    }




}
