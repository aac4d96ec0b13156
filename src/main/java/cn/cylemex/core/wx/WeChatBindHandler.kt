/*
 * Declares the contract for WeChat binding, with outcomes exposed as a nullable StateFlow of
 * WeChatBindResult.
 */
package cn.cylemex.core.wx

import android.content.Context

import kotlinx.coroutines.flow.StateFlow

interface WeChatBindHandler {
    val bindResultFlow: StateFlow<WeChatBindResult?>
    fun init(context: Context)
    fun sendBindAuthRequest()
    fun clearResult()
    fun isWXAppInstalled(): Boolean
}
