/*
 * Keeps the old lower-camel color names compiling by aliasing them to the shared theme colors.
 * Each alias is marked deprecated so callers move to the new names.
 */
package cn.cylemex.user.theme

import cn.cylemex.theme.LoginBtnNormal
import cn.cylemex.theme.LoginBtnSelect
import cn.cylemex.theme.LoginRedEnd
import cn.cylemex.theme.LoginRedStart
import cn.cylemex.theme.OverlayWhite50
import cn.cylemex.theme.ShareBtnBackground
import cn.cylemex.theme.SliderActive
import cn.cylemex.theme.SliderInactive

// 转发至 cn.cylemex.theme 中的颜色
@Deprecated("使用 LoginRedStart", ReplaceWith("LoginRedStart"))
val loginRedStart = LoginRedStart

/**
 * Each alias holds the same value as its cn.cylemex.theme target; ReplaceWith lets the IDE rewrite
 * call sites.
 */
@Deprecated("使用 LoginRedEnd", ReplaceWith("LoginRedEnd"))
val loginRedEnd = LoginRedEnd

/**
 * The annotation keeps its default warning level, so callers still compile while being pointed at
 * the new names.
 */
@Deprecated("使用 LoginBtnNormal", ReplaceWith("LoginBtnNormal"))
val loginBtnNormal = LoginBtnNormal

@Deprecated("使用 LoginBtnSelect", ReplaceWith("LoginBtnSelect"))
val loginBtnSelect = LoginBtnSelect

@Deprecated("使用 SliderActive", ReplaceWith("SliderActive"))
val sliderActiveColor = SliderActive

@Deprecated("使用 SliderInactive", ReplaceWith("SliderInactive"))
val sliderInactiveColor = SliderInactive

/**
 * These old names differ from their targets beyond capitalization, and ReplaceWith swaps in the
 * full new name.
 */
@Deprecated("使用 OverlayWhite50", ReplaceWith("OverlayWhite50"))
val white50 = OverlayWhite50

@Deprecated("使用 ShareBtnBackground", ReplaceWith("ShareBtnBackground"))
val shareBtnBackground = ShareBtnBackground
