/*
 * Appends map entries as a URL-encoded query string to a navigation route; a null or empty map
 * returns the route unchanged.
 */
package cn.cylemex.core.navigation

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Navigation的动态路由URI生成工具
 */
object RouteBuilder {

    fun buildRouteWithParams(baseRoute: String, params: Map<String, Any>?): String {
        if (!params.isNullOrEmpty()) {
            // List items are encoded one by one and joined with raw commas, e.g. tags=[a b, c]
            // gives tags=a+b,c; other values use toString().
            val query = params.map { (k, v) ->
                when (v) {
                    is List<*> -> "$k=${v.joinToString(",", transform = { encode(it.toString()) })}"
                    else -> "$k=${encode(v.toString())}"
                }
            }.joinToString("&")
            return "$baseRoute?$query"
        }
        return baseRoute
    }

    private fun encode(params: String): String {
        return URLEncoder.encode(params, "UTF-8")
    }

    private fun decode(params: String): String {
        return URLDecoder.decode(params, "UTF-8")
    }

}
