/*
 * Defines string identifiers for layout styles and collects them into two shared lists: banner
 * plus marquee styles, and service styles. Both lists are top-level mutable state, so any change
 * made through one reference is seen by every reader.
 */
package cn.cylemex.news.data.module

/**
 * These are flag names rather than style types, and neither appears in either list below.
 */
const val NeedAllTopicList = "need_all_topic_list"
const val NeedChildArticle = "need_child_article"

/**
 * Banner类型
 */
const val AppendTypeBannerStyleA = "banner_style_a"
const val AppendTypeBannerStyleB = "banner_style_b"
/**
 * 专题列表页头部Banner的样式
 */
const val TopicBannerStyleA = "topic_banner_style_a"
/**
 * 服务专栏Banner
 */
const val AppendTypeServiceBannerStyle = "service_banner_style"
const val AppendTypeBannerStyleG = "banner_style_g"

/**
 * Each banner style has four variants (plain, dis_color, parent and parent dis_color), each with
 * suffixes a, b and g. All twelve are in bannerStyleList, but TopicBannerStyleA is in neither
 * list.
 */
const val AppendTypeDisColorBannerStyleA = "dis_color_banner_style_a"
const val AppendTypeDisColorBannerStyleB = "dis_color_banner_style_b"
const val AppendTypeDisColorBannerStyleG = "dis_color_banner_style_g"

const val AppendTypeParentBannerStyleA = "parent_banner_style_a"
const val AppendTypeParentBannerStyleB = "parent_banner_style_b"
const val AppendTypeParentBannerStyleG = "parent_banner_style_g"

const val AppendTypeParentDisColorBannerStyleA = "parent_dis_color_banner_style_a"
const val AppendTypeParentDisColorBannerStyleB = "parent_dis_color_banner_style_b"
const val AppendTypeParentDisColorBannerStyleG = "parent_dis_color_banner_style_g"

/*
 *跑马灯类型
 */
const val AppendTypeMarqueeStyleA = "banner_style_c"
/**
 * Marquee styles use the banner_style_c and banner_style_d strings and are listed with the
 * banners.
 */
const val AppendTypeMarqueeStyleB = "banner_style_d"
const val AppendTypeParentMarqueeStyleA = "parent_banner_style_c"
const val AppendTypeParentMarqueeStyleB = "parent_banner_style_d"

// bannerType列表
val bannerStyleList = mutableListOf(
    AppendTypeBannerStyleA,
    AppendTypeBannerStyleB,
    AppendTypeBannerStyleG,

    AppendTypeDisColorBannerStyleA,
    AppendTypeDisColorBannerStyleB,
    AppendTypeDisColorBannerStyleG,

    AppendTypeParentBannerStyleA,
    AppendTypeParentBannerStyleB,
    AppendTypeParentBannerStyleG,

    AppendTypeParentDisColorBannerStyleA,
    AppendTypeParentDisColorBannerStyleB,
    AppendTypeParentDisColorBannerStyleG,

    AppendTypeMarqueeStyleA,
    AppendTypeMarqueeStyleB,

    AppendTypeParentMarqueeStyleA,
    AppendTypeParentMarqueeStyleB
)

/**
 * 服务列表类型
 */
const val AppendTypeServiceStyleA = "service_list_a"
/**
 * These four styles plus AppendTypeServiceBannerStyle make up the five entries of
 * serviceStyleList; that banner style is not in bannerStyleList.
 */
const val AppendTypeServiceStyleB = "service_list_b"
const val AppendTypeServiceStyleC = "service_list_c"
const val AppendTypeServiceStyleD = "service_list_d"

// serviceType列表
val serviceStyleList = mutableListOf(
    AppendTypeServiceStyleA,
    AppendTypeServiceStyleB,
    AppendTypeServiceStyleC,
    AppendTypeServiceStyleD,
    AppendTypeServiceBannerStyle
)
