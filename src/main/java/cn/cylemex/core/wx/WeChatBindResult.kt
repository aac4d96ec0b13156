/*
 * A bind outcome: a success with a code, an error message, or a cancellation.
 */
package cn.cylemex.core.wx

sealed class WeChatBindResult {
    data class Success(val code: String): WeChatBindResult()
    data class Error(val message: String): WeChatBindResult()
    data object Cancel: WeChatBindResult()
}
