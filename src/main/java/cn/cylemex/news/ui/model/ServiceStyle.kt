package cn.cylemex.news.ui.model

/**
 * 服务专栏样式，对应 service_list_a..d 与 service_banner_style
 */
enum class ServiceStyle {
    A,
    B,
    C,
    D,
    //服务专栏Banner
    Banner
}
