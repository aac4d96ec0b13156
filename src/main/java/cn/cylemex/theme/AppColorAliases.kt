/*
 * Gives each upper-case color of this package a lower-case name for call sites. Every alias is a
 * top-level val initialised from the color of the same name when this file's JVM class loads, so
 * it holds the value read at that moment. Color is an immutable value type, so the alias equals
 * its source.
 */
package cn.cylemex.theme

import androidx.compose.ui.graphics.Color

/**
 * 颜色的小写写法（调用处使用），值即 AppColors.kt 中的同名颜色。
 * 单独成文件：与大写名放在同一文件会生成相同的 JVM getter。
 */
val primaryRed: Color = PrimaryRed
val primaryBlue: Color = PrimaryBlue
val backgroundLight: Color = BackgroundLight
val backgroundDark: Color = BackgroundDark
val surfaceLight: Color = SurfaceLight
val surfaceDark: Color = SurfaceDark
val inputBackgroundLight: Color = InputBackgroundLight
val inputBackgroundDark: Color = InputBackgroundDark
val textOnPrimary: Color = TextOnPrimary
val dividerLight: Color = DividerLight
val tabSelected: Color = TabSelected
val tabUnselected: Color = TabUnselected
val warning: Color = Warning
val overlay30: Color = Overlay30
val overlay50: Color = Overlay50
val overlay70: Color = Overlay70
val overlayWhite50: Color = OverlayWhite50
val hotTagStart: Color = HotTagStart
val hotTagEnd: Color = HotTagEnd
val loginRedStart: Color = LoginRedStart
val loginRedEnd: Color = LoginRedEnd
val loginBtnNormal: Color = LoginBtnNormal
val loginBtnSelect: Color = LoginBtnSelect
val sliderActive: Color = SliderActive
val sliderInactive: Color = SliderInactive
val shareBtnBackground: Color = ShareBtnBackground
