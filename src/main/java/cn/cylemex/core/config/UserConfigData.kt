package cn.cylemex.core.config

/**
 * 用户配置数据
 * 聚合了：主题品牌、深色模式配置、动态取色开关以及引导页状态标记。
 */
data class UserConfigData(
    // 应用主题风格 (DEFAULT 或 ANDROID)
    val themeBrand: ThemeBrand,
    
    // 深色模式配置策略
    val darkThemeConfig: DarkThemeConfig,
    
    // 动态取色功能的启用标志
    val useDynamicColor: Boolean,
    
    // 是否隐藏引导页（Onboarding）
    val shouldHideOnboarding: Boolean
)
