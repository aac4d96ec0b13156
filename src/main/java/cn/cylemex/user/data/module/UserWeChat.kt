/*
 * Groups ten non-null profile fields; sex appears twice, as an Int code and a separate descriptive
 * string.
 */
package cn.cylemex.user.data.module

data class UserWeChat(
    val openId: String,
    val nickname: String,
    val sexDesc: String,
    val sex: Int,
    val language: String,
    val city: String,
    val province: String,
    val country: String,
    val headImgUrl: String,
    val unionId: String,
)
