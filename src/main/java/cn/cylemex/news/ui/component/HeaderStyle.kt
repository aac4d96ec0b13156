/*
 * Holds the colors, sizes and flags for a header with a search field and tab row as one immutable
 * value.
 */
package cn.cylemex.news.ui.component

import androidx.compose.ui.graphics.Color

/**
 * Being a data class, it gets field-wise equality and copy for deriving variants.
 */
data class HeaderStyle(
    val headerStyle: Int,
    val headerBackground: Color,
    val searchBackground: Color,
    val searchText: Color,
    val searchIcon: Color,
    val tabBackground: Color,
    val tabSelected: Color,
    val tabUnselected: Color,
    val hasBackgroundImage: Boolean,
    val useResourceBackground: Boolean,
    val showIndicator: Boolean,
    val tabHeight: Int,
    val selectedBold: Boolean,
    val selectedFontSize: Int,
    val unSelectedFontSize: Int,
    val overlayColor: Color,
    val indicatorColor: Color,
)
