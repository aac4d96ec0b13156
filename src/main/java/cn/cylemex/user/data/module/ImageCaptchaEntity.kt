/*
 * Holds two image strings and an integer ordinate; every field defaults, so no-argument
 * construction works.
 */
package cn.cylemex.user.data.module

data class ImageCaptchaEntity(
    val slidingImage: String = "",
    val originalImage: String = "",
    val ordinate: Int = 0
)
