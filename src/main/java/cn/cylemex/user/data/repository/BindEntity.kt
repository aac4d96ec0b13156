package cn.cylemex.user.data.repository

/**
 * 账号的第三方绑定记录，type == 1 表示已绑定微信。
 */
data class BindEntity(
    val type: Int
)
