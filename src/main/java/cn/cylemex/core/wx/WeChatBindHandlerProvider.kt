/*
 * Holds one mutable, nullable WeChatBindHandler, shared through a singleton object.
 */
package cn.cylemex.core.wx

object WeChatBindHandlerProvider {
    var handler: WeChatBindHandler? = null
}
