/*
 * Bundles a phone string with an Int validateCode and a Long validateKey; all three are required.
 */
package cn.cylemex.user.data.module

data class ValidateCaptchaAndSeedSmsCode(
    val phone: String,
    val validateCode: Int,
    val validateKey: Long
)
