package cn.cylemex.news.ui.model

/**
 * Entries come in threes, A, B and G, for each layout variant.
 */
enum class BannerStyle {
    //组间距
    A,
    //项间距
    B,
    G,
    //组间距去父边距
    ParentA,
    //项间距去父边距
    ParentB,
    ParentG,

    //组间距-居中显示
    DisColorA,
    //项间距-居中显示
    DisColorB,
    DisColorG,

    //组间距-居中显示 ----去父边距
    ParentDisColorA,
    //项间距-居中显示 ----去父边距
    ParentDisColorB,
    ParentDisColorG
}
