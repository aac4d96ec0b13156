/*
 * Pages report entries of one type, from either the user's own list or the public list, through
 * the shared page-number loader; refreshFlow emissions invalidate it.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.data.repository.ReportRepository
import kotlinx.coroutines.flow.Flow

/**
 * 爆料/爱帮忙/问政/随手拍列表（isMy 为只看我的），每页 10 条由仓库固定
 */
class ReportPagingSource(
    private val repository: ReportRepository,
    private val type: Int,
    private val isMy: Boolean,
    refreshFlow: Flow<Unit>
) : PagingSource<Int, ReportEntity>() {

    init {
        invalidateOn(refreshFlow)
    }

    override fun getRefreshKey(state: PagingState<Int, ReportEntity>): Int? = anchorRefreshKey(state)

    /**
     * isMy chooses the endpoint; both calls take the page number first, then the type.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReportEntity> = loadPage(params) { page ->
        if (isMy) repository.getMyReportListData(page, type) else repository.getReportListData(page, type)
    }
}
