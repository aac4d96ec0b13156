/*
 * Holds code, phone and appId as required strings; code here is a String, unlike validateCode's
 * Int.
 */
package cn.cylemex.user.data.module

data class ValidateCodeLoginParam(
    val code: String,
    val phone: String,
    val appId: String
)
