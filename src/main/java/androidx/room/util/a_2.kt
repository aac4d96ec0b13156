package androidx.room.util

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 压缩时外提出来的 ARouter 调用：y = 按路径跳转，h = 按接口取服务。
 */
object a_2 {
    fun y(path: String): Any? = ARouter.getInstance().build(path).navigation()

    fun h(service: Class<*>): Any? = ARouter.getInstance().navigation(service)
}
