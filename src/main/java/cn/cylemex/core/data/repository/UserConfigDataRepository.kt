package cn.cylemex.core.data.repository

import cn.cylemex.core.config.DarkThemeConfig
import cn.cylemex.core.config.ThemeBrand
import cn.cylemex.core.config.UserConfigData

import kotlinx.coroutines.flow.Flow

/**
 * Interface representing the data layer for a user's configurable data.
 */
interface UserConfigDataRepository {
    /**
     * 获取用户配置的数据
     */
    val userData: Flow<UserConfigData>

    /**
     * 设置深色模式
     */
    suspend fun setDarkThemeConfig(darkThemeConfig: DarkThemeConfig)

    /**
     * 设置主题切换
     */
    suspend fun setThemeBrand(themeBrand: ThemeBrand)

    /**
     * 设置动态状态
     */
    suspend fun setDynamicColorPreference(useDynamicColor: Boolean)

    /**
     * 设置隐藏指南
     */
    suspend fun setShouldHideOnboarding(shouldHideOnboarding: Boolean)
}
