/*
 * Maps tab icon names to local mipmap resource ids, and several names reuse the home, video or
 * info icon.
 */
package cn.cylemex.dcy.base.ui.tabs

import cn.cylemex.dcy.base.R

// 图标映射表，将图标名称映射到本地资源
object TabIcons {
    private val iconMap = mapOf(
        "ic_tab_home" to R.mipmap.ic_tab_home,
        "ic_tab_video" to R.mipmap.ic_tab_video,
        "ic_tab_mine" to R.mipmap.ic_tab_mine,
        "ic_tab_info" to R.mipmap.ic_tab_info,
        "ic_tab_service" to R.mipmap.ic_tab_home,
        "ic_tab_travel" to R.mipmap.ic_tab_video,
        "ic_tab_consultation" to R.mipmap.ic_tab_info,
        "ic_tab_platform" to R.mipmap.ic_tab_info,
        "ic_tab_message" to R.mipmap.ic_tab_info
    )
    
    /**
     * Any name missing from the map falls back to the home icon id.
     */
    fun getIconId(name: String): Int = iconMap[name] ?: R.mipmap.ic_tab_home
}
