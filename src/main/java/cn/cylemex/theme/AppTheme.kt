/*
 * Holds one color per visual role in a data class and defines two fixed palettes, a light and a
 * dark one. A composition local hands the chosen palette down the UI tree, with the light palette
 * as its default. AppThemeProvider picks a palette from a boolean. AppThemeSwitcher keeps that
 * boolean in remembered state and passes a toggle to its content. Composables read the palette
 * through LocalAppTheme.current, the companion getters, appTheme or getAppTheme, and each of these
 * returns LightTheme when no provider wraps the caller.
 */
package cn.cylemex.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Each field names a UI role, not a hue, so the light and dark instances below fill the same roles
 * with different colors.
 */
data class AppTheme(
    val background: Color,
    val newHtmlBackground: Color,
    val newHtmlCenterBackground:Color,
    val surface: Color,
    val inputBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val linkColor: Color,
    val divider: Color,
    val border: Color,
    val searchBackground: Color,
    val mineHeaderBackground: Color,
    val newsTitle: Color,
    val newsSubtitle: Color,
    val detailTitle: Color,
    val detailSubtitle: Color,
    val shareText: Color,
    val shareStroke: Color,
    val recommendTitle: Color,
    val borderLine:Color,
    val alwaysWhite:Color,
    val ovalColor:Color

) {
    /**
     * 静态写法 AppTheme.textPrimary 等：读取当前提供的主题
     */
    companion object {
        /**
         * These getters read the current composition local, so they can only be called during
         * composition; only these five roles have a static shortcut.
         */
        val textPrimary: Color @Composable get() = LocalAppTheme.current.textPrimary
        val textSecondary: Color @Composable get() = LocalAppTheme.current.textSecondary
        val textTertiary: Color @Composable get() = LocalAppTheme.current.textTertiary
        val surface: Color @Composable get() = LocalAppTheme.current.surface
        val divider: Color @Composable get() = LocalAppTheme.current.divider
    }
}

/**
 * 浅色主题 (Light Theme / Default Theme)
 */
val LightTheme = AppTheme(
    background = BackgroundLight,
    newHtmlBackground = HtmlBackgroundLight,
    newHtmlCenterBackground = HtmlBackgroundCenterLight,
    surface = SurfaceLight,
    inputBackground = InputBackgroundLight,
    textPrimary = TextPrimaryLight,
    textSecondary = TextSecondaryLight,
    textTertiary = TextTertiaryLight,
    linkColor = LinkLight,
    divider = DividerLight,
    border = BorderLight,
    searchBackground = SearchBackgroundLight,
    mineHeaderBackground = MineHeaderBackground,
    newsTitle = NewsTitleLight,
    newsSubtitle = NewsSubtitleLight,
    detailTitle = DetailTitleLight,
    detailSubtitle = DetailSubtitleLight,
    shareText = ShareTextLight,
    shareStroke = ShareStrokeLight,
    recommendTitle = RecommendTitleLight,
    borderLine = BorderLineLight,
    alwaysWhite = alwaysWhiteLight,
    ovalColor = ovalColorLight,
)

/**
 * 深色主题 (Dark Theme)
 */
val DarkTheme = AppTheme(
    background = BackgroundDark,
    newHtmlBackground = HtmlBackgroundDark,
    newHtmlCenterBackground = HtmlBackgroundCenterDark,
    surface = SurfaceDark,
    inputBackground = InputBackgroundDark,
    textPrimary = TextPrimaryDark,
    textSecondary = TextSecondaryDark,
    textTertiary = TextTertiaryDark,
    linkColor = LinkDark,
    divider = DividerDark,
    border = BorderDark,
    searchBackground = SearchBackgroundDark,
    mineHeaderBackground = SurfaceDark,
    newsTitle = NewsTitleDark,
    newsSubtitle = NewsSubtitleDark,
    detailTitle = DetailTitleDark,
    detailSubtitle = DetailSubtitleDark,
    shareText = ShareTextDark,
    shareStroke = ShareStrokeDark,
    recommendTitle = RecommendTitleDark,
    borderLine = BorderLineDark,
    alwaysWhite = alwaysWhiteDark,
    ovalColor = ovalColorDark,
)

/**
 * Because this uses compositionLocalOf, composables that read .current recompose when the provided
 * value changes; without an enclosing provider they get LightTheme.
 */
val LocalAppTheme: ProvidableCompositionLocal<AppTheme> = compositionLocalOf { LightTheme }

@Composable
fun AppThemeProvider(
    isDarkMode: Boolean = false,
    content: @Composable () -> Unit
) {
    // No new palette is built here: the boolean only selects one of the two top-level instances.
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
    // Remembered without a key, so isDarkMode is read only on the first composition, and later
    // changes to the argument do not reset the state.
    val isDarkModeState = remember { mutableStateOf(isDarkMode) }
    // Remembering the lambda keeps the same instance across recompositions; it flips the shared
    // state object, so false becomes true and the next recomposition provides DarkTheme.
    val toggleTheme = remember {
        {
            isDarkModeState.value = !isDarkModeState.value
        }
    }

    // The state value is read here, so a toggle recomposes both the provider and content with the
    // new flag.
    AppThemeProvider(isDarkMode = isDarkModeState.value) {
        content(isDarkModeState.value, toggleTheme)
    }
}

/**
 * 获取当前App主题
 */
val appTheme: AppTheme
    /**
     * Behaves the same as getAppTheme; both resolve to the nearest provided palette.
     */
    @Composable get() = LocalAppTheme.current

/**
 * 获取当前App主题（函数写法，与 [appTheme] 相同）
 */
@Composable
@JvmName("currentAppTheme")
fun getAppTheme(): AppTheme = LocalAppTheme.current
