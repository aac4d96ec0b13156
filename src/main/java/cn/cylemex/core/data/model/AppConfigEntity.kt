/*
 * Immutable holder for app-wide look and behaviour settings; nearly every field is nullable, and
 * only detailReadNumberFlag, showHotLayout, showIndicator (true) and headerStyle (0) get defaults
 * when a constructor call leaves them out.
 */
package cn.cylemex.core.data.model

import androidx.annotation.Keep

@Keep
data class AppConfigEntity(
    val backImg: String?,
    val titleImg: String?,
    val themeGray: Boolean?,
    val articleGray: Boolean?,
    val video_auto_play: Boolean?,
    val detailReadNumberFlag: Boolean? = true,
    val showHotLayout:Boolean? = true,
    val headerStyle: Int = 0,
    // 可选的自定义颜色配置
    val logoImg: String? = null,
    val searchBgColor: String? = null,
    val searchTextColor: String? = null,
    val tabBgColor: String? = null,
    val tabSelectedColor: String? = null,
    val tabUnselectedColor: String? = null,
    val searchIconColor: String? = null,
    val showIndicator: Boolean? = true,
    val overlayColor: String? = null,
    val indicatorColor: String? = null,
    val bottomNavSelectedColor: String? = null,
    val bottomNavUnselectedColor: String? = null,
)
