/*
 * Carries a numeric API error code alongside the exception message.
 */
package cn.cylemex.core.network

class ApiException(
    val code: Int,
    override val message: String?,
) : Exception(message)
