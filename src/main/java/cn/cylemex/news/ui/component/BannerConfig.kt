/*
 * Immutable banner settings; every field has a default, so BannerConfig() gives style A, a left
 * indicator and a visible title.
 */
package cn.cylemex.news.ui.component

/**
 * Banner 配置类
 */
data class BannerConfig(
    val style: Style = Style.A,
    val enableDiscolor: Boolean = false,
    val indicatorGravity: IndicatorGravity = IndicatorGravity.LEFT,
    val showTitle: Boolean = true
) {
    enum class Style { A, B, G }
    enum class IndicatorGravity { LEFT, RIGHT }
}
