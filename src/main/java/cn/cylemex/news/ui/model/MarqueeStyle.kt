package cn.cylemex.news.ui.model

/**
 * Same naming as BannerStyle, without G or the DisColor variants.
 */
enum class MarqueeStyle {
    //组间距
    A,
    //项间距
    B,
    //组间距去父边距
    ParentA,
    //项间距去父边距
    ParentB
}
