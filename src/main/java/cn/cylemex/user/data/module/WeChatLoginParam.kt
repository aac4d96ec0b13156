package cn.cylemex.user.data.module

/**
 * 微信登录参数，Gson 序列化后加密放入 AESBody。
 */
data class WeChatLoginParam(
    val openId: String,
    val unionId: String,
    val weChatId: String
)
