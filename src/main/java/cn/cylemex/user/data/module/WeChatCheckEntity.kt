package cn.cylemex.user.data.module

/**
 * 微信登录设备不一致（304）时，错误信息 JSON 里该手机号对应的账号。
 */
data class WeChatCheckEntity(
    val nickname: String,
    val phone: String
)
