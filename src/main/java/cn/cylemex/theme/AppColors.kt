/*
 * Declares top-level Compose colors as 0xAARRGGBB values, where the first byte is opacity. Most
 * come in Light/Dark pairs for a caller to choose between by theme. Unpaired values serve both
 * themes. Several share a value with another constant but are kept separate, so changing one
 * leaves the other as it is.
 */
package cn.cylemex.theme

import androidx.compose.ui.graphics.Color

// ==================== 基础品牌颜色 ====================
val PrimaryRed = Color(0xFFD2190A)
val PrimaryRedDark = Color(0xFFB71C1C)
val PrimaryRedLight = Color(0xFFEF5350)

val PrimaryBlue = Color(0xFF0075EB)
val PrimaryBlueDark = Color(0xFF1565C0)

// ==================== 背景颜色 ====================
val BackgroundLight = Color(0xFFF5F5F5)
val BackgroundDark = Color(0xFF1E1E1E)

val HtmlBackgroundLight = Color.White
/**
 * 0xFFFFFFFF is opaque white, the same color as HtmlBackgroundLight above.
 */
val HtmlBackgroundCenterLight = Color(0xFFFFFFFF)
val HtmlBackgroundDark = Color(0xFF1E1E1E)
val HtmlBackgroundCenterDark = Color(0xFF1E1E1E)

val SurfaceLight = Color(0xFFFFFFFF)
val SurfaceDark = Color(0xFF1E1E1E)

val InputBackgroundLight = Color(0xFFF7F7F7)
val InputBackgroundDark = Color(0xFF2C2C2C)

// ==================== 文字颜色 ====================
val TextPrimaryLight = Color(0xFF333333)
val TextPrimaryDark = Color(0xFFE0E0E0)

val TextSecondaryLight = Color(0xFF666666)
val TextSecondaryDark = Color(0xFFAAAAAA)

val TextTertiaryLight = Color(0xFF999999)
val TextTertiaryDark = Color(0xFF777777)

val TextOnPrimary = Color(0xFFFFFFFF)

// ==================== 分隔线颜色 ====================
val DividerLight = Color(0xFFEEEEEE)
val DividerDark = Color(0xFF333333)

val BorderLight = Color(0xFFEDEDED)
val BorderDark = Color(0xFF444444)

// ==================== Tab 相关 ====================
val TabSelected = Color(0xFFD2190A)
val TabUnselected = Color(0xFF80807F)

// ==================== 功能颜色 ====================
val Success = Color(0xFF4CAF50)
val Warning = Color(0xFFFFA500)
val Error = Color(0xFFF44336)
val Info = Color(0xFF2196F3)

/**
 * Same value as PrimaryBlue.
 */
val LinkLight = Color(0xFF0075EB)
val LinkDark = Color(0xFF6AA9FF)

// ==================== 透明度相关 ====================
val Overlay30 = Color(0x4D000000)
val Overlay50 = Color(0x80000000)
val Overlay70 = Color(0xB3000000)
val OverlayWhite50 = Color(0x80FFFFFF)

// ==================== HotTag 相关 ====================
val HotTagStart = Color(0xFFFC6C4D)
val HotTagEnd = Color(0xFFFC4C4C)

// ==================== Search 相关 ====================
val SearchBackgroundLight = Color(0x30FFFFFF)
val SearchBackgroundDark = Color(0x1AFFFFFF)

// ==================== Mine 相关 ====================
val MineHeaderBackground = Color(0xFFF7F7F7)

// ==================== News 相关 ====================
val NewsTitleLight = Color(0xFF2D2E2F)
val NewsTitleDark = Color(0xFFE0E0E0)

val NewsSubtitleLight = Color(0xFF8A8B8C)
val NewsSubtitleDark = Color(0xFFAAAAAA)

// ==================== NewsDetail 相关 ====================
val DetailTitleLight = Color(0xFF323334)
val DetailTitleDark = Color(0xFFE0E0E0)

val DetailSubtitleLight = Color(0xFFABABAB)
val DetailSubtitleDark = Color(0xFF777777)

// ==================== ShareDialog 相关 ====================
val ShareTextLight = Color(0xFF595E62)
val ShareTextDark = Color(0xFFAAAAAA)

val ShareStrokeLight = Color(0xFFF7F7F7)
val ShareStrokeDark = Color(0xFF2C2C2C)

// ==================== RecommendNews 相关 ====================
val RecommendTitleLight = Color(0xFF323334)
val RecommendTitleDark = Color(0xFFE0E0E0)

// ==================== 边框线 ====================
val BorderLineLight = Color(0xFFEDEDEE)
val BorderLineDark = Color(0xFF444444)

// ==================== 其他常用颜色 ====================
val alwaysWhiteLight = Color.White
/**
 * Differs slightly from pure white in its blue channel, 0xFA instead of 0xFF.
 */
val alwaysWhiteDark = Color(0xFFFFFFFA)

/**
 * Both themes use an identical 48/255 black.
 */
val ovalColorLight = Color(0x30000000)
val ovalColorDark = Color(0x30000000)

// ==================== 登录页面相关 ====================
val LoginRedStart = Color(0xFFFF8C5F)
val LoginRedEnd = Color(0xFFDC000C)
val LoginBtnNormal = Color(0xFFEA5251)
val LoginBtnSelect = Color(0xFFF4A8A8)

// ==================== 滑块相关 ====================
val SliderActive = Color(0xFF6CEEF8)
val SliderInactive = Color(0xFFAFE9EE)

// ==================== 分享按钮 ====================
val ShareBtnBackground = Color(0x1ABBBBBB)
