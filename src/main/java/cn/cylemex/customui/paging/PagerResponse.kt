package cn.cylemex.customui.paging

import androidx.annotation.Keep

/**
 * 分页响应数据
 */
@Keep
data class PagerResponse<T>(
    val data: List<T>,
    val pageIndex: Int,
    val pageNums: Int,
    val pages: Int,
    val count: Int
) {
    /**
     * 是否还有更多数据
     * 如果后端返回的 pages 大于 pageIndex，说明还有下一页
     */
    val hasMore: Boolean
        get() = pages > pageIndex

    /**
     * 是否为空
     */
    val isEmpty: Boolean
        get() = data.isEmpty()

    /**
     * 是否是第一页
     */
    val isFirstPage: Boolean
        get() = pageIndex == 1
}
