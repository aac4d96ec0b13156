/*
 * Builds the app's Material 3 theme. It takes the dark flag from an explicit argument or, failing
 * that, from ThemeManager's dark state. It picks a fixed or dynamic colour scheme for that flag
 * and wraps MaterialTheme in AppThemeProvider with the same flag.
 */
package cn.cylemex.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Both fixed schemes use PrimaryRed with TextOnPrimary for the primary pair and differ only in
 * surface and text colours.
 */
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryRed,
    onPrimary = TextOnPrimary,
    secondary = SurfaceDark,
    onSecondary = TextOnPrimary,
    tertiary = SurfaceDark,
    onTertiary = TextOnPrimary,
    background = BackgroundDark,
    onBackground = TextPrimaryDark,
    surface = SurfaceDark,
    onSurface = TextPrimaryDark,
    surfaceVariant = InputBackgroundDark
)

private val LightColorScheme = lightColorScheme(
    primary = PrimaryRed,
    onPrimary = TextOnPrimary,
    secondary = BackgroundLight,
    onSecondary = TextPrimaryLight,
    tertiary = BackgroundLight,
    onTertiary = TextPrimaryLight,
    background = BackgroundLight,
    onBackground = TextPrimaryLight,
    surface = BackgroundLight,
    onSurface = TabUnselected,
    surfaceVariant = DividerLight
)

@Composable
fun DcyComposeProjectTheme(
    darkTheme: Boolean? = null, // null = 跟随 ThemeManager，true = 强制深色，false = 强制浅色
    dynamicColor: Boolean = false, // 默认关闭动态色
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // A non-null darkTheme wins. For example, darkTheme = false picks the light scheme even while
    // ThemeManager's state is dark.
    val isDark = darkTheme ?: ThemeManager.darkThemeState.value
    
    // Dynamic colours need Android 12 (API 31) or later. On older devices, or when dynamicColor is
    // false (the default), the fixed schemes are used.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val dynamicColorScheme = if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        dynamicColorScheme
    } else {
        if (isDark) DarkColorScheme else LightColorScheme
    }

    // The resolved flag is passed rather than the raw darkTheme, so a forced value reaches
    // AppThemeProvider too.
    AppThemeProvider(isDark) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
