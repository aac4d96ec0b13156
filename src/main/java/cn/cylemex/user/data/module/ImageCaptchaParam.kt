/*
 * Carries one Long validateKey, the same type that ValidateCaptchaAndSeedSmsCode uses for its key.
 */
package cn.cylemex.user.data.module

data class ImageCaptchaParam(
    val validateKey: Long
)
