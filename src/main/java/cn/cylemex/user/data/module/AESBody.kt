/*
 * Wraps a single string field, gogParam, in an immutable data class.
 */
package cn.cylemex.user.data.module

data class AESBody(
    val gogParam: String,
)
