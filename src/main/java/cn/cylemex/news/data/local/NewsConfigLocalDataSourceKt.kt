@file:JvmName("NewsConfigLocalDataSourceKt")

package cn.cylemex.news.data.local

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import cn.cylemex.core.config.NewsStyleConfig

/**
 * 本地新闻样式配置的CompositionLocal
 */
val LocalNewsStyle: ProvidableCompositionLocal<NewsStyleConfig> = staticCompositionLocalOf { NewsStyleConfig() }
