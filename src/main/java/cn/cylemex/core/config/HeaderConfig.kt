/*
 * HeaderConfig holds the look of the header, search box, tabs, indicator and bottom navigation,
 * with colours and images kept as nullable strings and defaults for every field. Its companion
 * builds one effective config by merging a local instance with a remote AppConfigEntity field by
 * field, returning a new immutable object.
 */
package cn.cylemex.core.config

import androidx.annotation.Keep
import cn.cylemex.core.data.model.AppConfigEntity

@Keep
data class HeaderConfig(
    val headerStyle: Int = 0,
    val backImg: String? = null,
    val logoImg: String? = null,
    val searchBgColor: String? = null,
    val searchTextColor: String? = null,
    val tabBgColor: String? = null,
    val tabSelectedColor: String? = null,
    val tabUnselectedColor: String? = null,
    val searchIconColor: String? = null,
    val showIndicator: Boolean = true,
    val selectedBold: Boolean = false,
    val selectedFontSize: Int = 16,
    val unSelectedFontSize: Int = 16,
    val overlayColor: String? = null,
    val indicatorColor: String? = null,
    val bottomNavSelectedColor: String? = null,
    val bottomNavUnselectedColor: String? = null
) {
    companion object {

        // Remote values win unless they are zero, null or empty; font settings always come from the local config.
        fun merge(local: HeaderConfig?, remote: AppConfigEntity?): HeaderConfig {
            // A null local config falls back to an all-defaults instance, so the result is never
            // null.
            val base = local ?: HeaderConfig()
            // With no remote data, base is returned as is: the caller's own local instance, or the
            // defaults when local is null.
            if (remote == null) return base
            // For example, if remote headerStyle is 0 and local is 2, the result is 2. If remote
            // backImg is "", the local image is kept. If remote showIndicator is false, it beats a
            // local true, because only null falls back. selectedBold is also taken from base.
            return HeaderConfig(
                headerStyle = remote.headerStyle.takeIf { it != 0 } ?: base.headerStyle,
                backImg = remote.backImg.takeIf { !it.isNullOrEmpty() } ?: base.backImg,
                logoImg = remote.logoImg.takeIf { !it.isNullOrEmpty() } ?: base.logoImg,
                searchBgColor = remote.searchBgColor.takeIf { !it.isNullOrEmpty() } ?: base.searchBgColor,
                searchTextColor = remote.searchTextColor.takeIf { !it.isNullOrEmpty() } ?: base.searchTextColor,
                tabBgColor = remote.tabBgColor.takeIf { !it.isNullOrEmpty() } ?: base.tabBgColor,
                tabSelectedColor = remote.tabSelectedColor.takeIf { !it.isNullOrEmpty() } ?: base.tabSelectedColor,
                tabUnselectedColor = remote.tabUnselectedColor.takeIf { !it.isNullOrEmpty() } ?: base.tabUnselectedColor,
                searchIconColor = remote.searchIconColor.takeIf { !it.isNullOrEmpty() } ?: base.searchIconColor,
                showIndicator = remote.showIndicator ?: base.showIndicator,
                selectedBold = base.selectedBold,
                selectedFontSize = base.selectedFontSize,
                unSelectedFontSize = base.unSelectedFontSize,
                overlayColor = remote.overlayColor.takeIf { !it.isNullOrEmpty() } ?: base.overlayColor,
                indicatorColor = remote.indicatorColor.takeIf { !it.isNullOrEmpty() } ?: base.indicatorColor,
                bottomNavSelectedColor = remote.bottomNavSelectedColor.takeIf { !it.isNullOrEmpty() } ?: base.bottomNavSelectedColor,
                bottomNavUnselectedColor = remote.bottomNavUnselectedColor.takeIf { !it.isNullOrEmpty() } ?: base.bottomNavUnselectedColor
            )
        }
    }
}
