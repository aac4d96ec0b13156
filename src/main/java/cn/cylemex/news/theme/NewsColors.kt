/*
 * Keeps older news-module color names compiling by pointing each one at a color from the shared
 * theme, with IDE replacement hints. The two hot-tag values are plain vals, copied once when they
 * are first initialized. The two Int constants are standalone packed colors. The remaining getters
 * read appTheme on every access, so they can only be used from composable code and never cache a
 * value.
 */
package cn.cylemex.news.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.cylemex.theme.HotTagEnd
import cn.cylemex.theme.HotTagStart
import cn.cylemex.theme.appTheme

/**
 * Plain vals like this are set once when the file's top-level properties initialize, so they do
 * not follow later theme changes the way the getters below do.
 */
@Deprecated("使用 HotTagEnd", ReplaceWith("HotTagEnd"))
val itemHotStartColor: Color = HotTagStart

@Deprecated("使用 HotTagStart", ReplaceWith("HotTagStart"))
val itemHotEndColor: Color = HotTagEnd

/**
 * The hex literal is above Int.MAX_VALUE, so Kotlin types it as Long. toInt keeps the low 32 bits,
 * which gives a negative Int with the same ARGB bit pattern, as Android Int color APIs expect.
 */
@Deprecated(message = "未使用", level = DeprecationLevel.WARNING)
const val yellow989898Color = 0xff989898.toInt()

@Deprecated(message = "未使用", level = DeprecationLevel.WARNING)
const val yellowB99e83Color = 0xffb99e83.toInt()

@Deprecated("使用 appTheme.newsTitle", ReplaceWith("appTheme.newsTitle"))
val newsTitleColor: Color
    @Composable get() = appTheme.newsTitle

@Deprecated("使用 appTheme.newsSubtitle", ReplaceWith("appTheme.newsSubtitle"))
val newsSubtitleColor: Color
    @Composable get() = appTheme.newsSubtitle

@Deprecated("使用 appTheme.recommendTitle", ReplaceWith("appTheme.recommendTitle"))
val recommendTitleColor: Color
    @Composable get() = appTheme.recommendTitle

@Deprecated("使用 appTheme.detailTitle", ReplaceWith("appTheme.detailTitle"))
val detailTitleColor: Color
    @Composable get() = appTheme.detailTitle

@Deprecated("使用 appTheme.detailSubtitle", ReplaceWith("appTheme.detailSubtitle"))
val detailSubtitleColor: Color
    @Composable get() = appTheme.detailSubtitle

@Deprecated("使用 appTheme.borderLine", ReplaceWith("appTheme.borderLine"))
val borderLineColor: Color
    @Composable get() = appTheme.borderLine

@Deprecated("使用 appTheme.shareStroke", ReplaceWith("appTheme.shareStroke"))
val shareStrokeColor: Color
    @Composable get() = appTheme.shareStroke

/**
 * Despite the name, this returns appTheme.textPrimary, so its shade depends on the active theme
 * rather than on any fixed value.
 */
@Deprecated("使用 appTheme.textPrimary", ReplaceWith("appTheme.textPrimary"))
val colorBlack33: Color
    @Composable get() = appTheme.textPrimary

@Deprecated("使用 appTheme.divider", ReplaceWith("appTheme.divider"))
val grayColorEE: Color
    @Composable get() = appTheme.divider

@Deprecated("使用 appTheme.inputBackground", ReplaceWith("appTheme.inputBackground"))
val colorGrayF7: Color
    @Composable get() = appTheme.inputBackground

@Deprecated("使用 appTheme.shareText", ReplaceWith("appTheme.shareText"))
val shareTextColor: Color
    @Composable get() = appTheme.shareText

/**
 * This shares its name with the theme property, so the suggested replacement only adds the
 * appTheme receiver.
 */
@Deprecated("使用 appTheme.searchBackground", ReplaceWith("appTheme.searchBackground"))
val searchBackground: Color
    @Composable get() = appTheme.searchBackground
