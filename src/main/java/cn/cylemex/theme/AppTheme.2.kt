package cn.cylemex.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * App主题数据类
 */
data class AppTheme(
    // Background colors
    val backgroundColor: Color,
    val htmlBackgroundColor: Color,
    val htmlCenterBackgroundColor: Color,
    val cardBackgroundColor: Color,
    val inputBackgroundColor: Color,

    // Text colors
    val textPrimaryColor: Color,
    val textSecondaryColor: Color,
    val textTertiaryColor: Color,

    // UI element colors
    val linkColor: Color,
    val dividerColor: Color,
    val borderColor: Color,
    val searchBackgroundColor: Color,

    // Special Colors
    val mineHeaderBackground: Color,
    val newsTitleColor: Color,
    val newsSubtitleColor: Color,
    val detailTitleColor: Color,
    val detailSubtitleColor: Color,
    val shareTextColor: Color,
    val shareStrokeColor: Color,
    val recommendTitleColor: Color,
    val borderLineColor: Color,
    val alwaysWhite: Color,

    // Oval background for main screens
    val ovalColor: Color,
)

/**
 * 浅色主题 (Light Theme / Default Theme)
 */
val LightTheme = AppTheme(
    backgroundColor = backgroundLight,
    htmlBackgroundColor = htmlBackgroundLight,
    htmlCenterBackgroundColor = htmlBackgroundCenterLight,
    cardBackgroundColor = surfaceLight,
    inputBackgroundColor = inputBackgroundLight,
    textPrimaryColor = textPrimaryLight,
    textSecondaryColor = textSecondaryLight,
    textTertiaryColor = textTertiaryLight,
    linkColor = linkLight,
    dividerColor = dividerLight,
    borderColor = borderLight,
    searchBackgroundColor = searchBackgroundLight,
    mineHeaderBackground = mineHeaderBackground,
    newsTitleColor = newsTitleLight,
    newsSubtitleColor = newsSubtitleLight,
    detailTitleColor = detailTitleLight,
    detailSubtitleColor = detailSubtitleLight,
    shareTextColor = shareTextLight,
    shareStrokeColor = shareStrokeLight,
    recommendTitleColor = recommendTitleLight,
    borderLineColor = borderLineLight,
    alwaysWhite = alwaysWhiteLight,
    ovalColor = ovalColorLight,
)

/**
 * 深色主题 (Dark Theme)
 */
val DarkTheme = AppTheme(
    backgroundColor = backgroundDark,
    htmlBackgroundColor = htmlBackgroundDark,
    htmlCenterBackgroundColor = htmlBackgroundCenterDark,
    cardBackgroundColor = surfaceDark,
    inputBackgroundColor = inputBackgroundDark,
    textPrimaryColor = textPrimaryDark,
    textSecondaryColor = textSecondaryDark,
    textTertiaryColor = textTertiaryDark,
    linkColor = linkDark,
    dividerColor = dividerDark,
    borderColor = borderDark,
    searchBackgroundColor = searchBackgroundDark,
    mineHeaderBackground = surfaceDark,
    newsTitleColor = newsTitleDark,
    newsSubtitleColor = newsSubtitleDark,
    detailTitleColor = detailTitleDark,
    detailSubtitleColor = detailSubtitleDark,
    shareTextColor = shareTextDark,
    shareStrokeColor = shareStrokeDark,
    recommendTitleColor = recommendTitleDark,
    borderLineColor = borderLineDark,
    alwaysWhite = alwaysWhiteDark,
    ovalColor = ovalColorDark,
)

/**
 * Without an AppThemeProvider above it, readers get LightTheme. Readers recompose when the
 * provided theme changes.
 */
val LocalAppTheme: ProvidableCompositionLocal<AppTheme> = compositionLocalOf { LightTheme }

@Composable
fun AppThemeProvider(
    isDarkMode: Boolean = false,
    content: @Composable () -> Unit
) {
    // Both themes are shared top-level values, so the provided value changes only when isDarkMode
    // flips.
    val theme = if (isDarkMode) DarkTheme else LightTheme
    CompositionLocalProvider(LocalAppTheme provides theme) {
        content()
    }
}

/**
 * 主题切换器组件
 * 提供当前主题状态和切换函数给子组件
 */
@Composable
fun AppThemeSwitcher(
    isDarkMode: Boolean = false,
    content: @Composable (isDarkMode: Boolean, toggleTheme: () -> Unit) -> Unit
) {
    // The initial value is read only on first composition, so later changes to the isDarkMode
    // argument are ignored. Only toggleTheme changes the mode after that.
    val isDarkModeState = remember { mutableStateOf(isDarkMode) }
    // The lambda is remembered so children get the same instance on every recomposition. It
    // captures the state holder, not a value, so it always flips the current mode.
    val toggleTheme = remember {
        {
            isDarkModeState.value = !isDarkModeState.value
        }
    }

    // Reading the state here makes this scope recompose on each toggle, which provides the other
    // theme.
    AppThemeProvider(isDarkMode = isDarkModeState.value) {
        content(isDarkModeState.value, toggleTheme)
    }
}

/**
 * 获取当前App主题
 */
val appTheme: AppTheme
    /**
     * This can only be read from composable code. It returns LightTheme when no provider is above.
     */
    @Composable get() = LocalAppTheme.current
