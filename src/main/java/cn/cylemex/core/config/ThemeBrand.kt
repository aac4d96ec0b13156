/*
 * Two visual style choices; UserConfigData stores one as themeBrand.
 */
package cn.cylemex.core.config

/**
 * 主题风格定义
 * 用于区分应用的整体视觉风格。
 */
enum class ThemeBrand {
    DEFAULT,
    ANDROID
}
