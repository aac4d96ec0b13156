/*
 * Picks a single-column list or a two-column grid for paged content.
 */
package cn.cylemex.customui.paging

/**
 * 列表类型
 */
enum class PagingLayoutType {
    LIST,
    GRID_2_COLUMNS
}
