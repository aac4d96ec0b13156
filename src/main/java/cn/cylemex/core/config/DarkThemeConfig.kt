package cn.cylemex.core.config

/**
 * 暗黑模式配置枚举
 */
enum class DarkThemeConfig {
    /** 跟随系统 */
    FOLLOW_SYSTEM,

    /** 始终浅色 */
    LIGHT,

    /** 始终深色 */
    DARK,
}
