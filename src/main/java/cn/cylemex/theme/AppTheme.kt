package cn.cylemex.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color is required with no default, so each theme supplies all of them; copy() derives
 * variants by overriding only the changed fields.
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

)
