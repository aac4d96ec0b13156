/*
 * Maps the page that follows code entry to an enum, and from() reads a route string back into a
 * value.
 */
package cn.cylemex.user.ui.router

/**
 * 验证码输入页面的下一个目标页面枚举
 */
enum class CodeInputEnum {
    /**
     * 无下一个页面
     */
    NONE,
    /**
     * 登录验证码输入页面
     */
    LOGIN_CODE_INPUT,
    ;

    companion object {
        /**
         * 从字符串解析CodeInputEnum
         */
        fun from(name: String?): CodeInputEnum {
            return try {
                valueOf(name ?: "")
            } catch (e: IllegalArgumentException) {
                // Null, unknown or wrongly cased names all give NONE instead of throwing, since
                // valueOf matches names exactly.
                NONE
            }
        }
    }
}
