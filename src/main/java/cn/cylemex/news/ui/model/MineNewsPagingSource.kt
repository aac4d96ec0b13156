/*
 * Pages one of the user's news lists, chosen by type, using the shared page-number loader; it is
 * invalidated whenever refreshFlow emits.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.MineListRepository
import cn.cylemex.news.ui.viewmodel.MineListViewModel
import kotlinx.coroutines.flow.Flow

/**
 * 我的页面新闻列表（点赞、消息、发布、举报、阅读历史），每页 20 条；其他类型没有接口，返回空列表
 */
class MineNewsPagingSource(
    private val repository: MineListRepository,
    private val type: String,
    refreshFlow: Flow<Unit>
) : PagingSource<Int, NewsInfoEntity>() {

    /**
     * Each emission invalidates this source, and it stops listening afterwards, so the Pager must
     * supply a new instance.
     */
    init {
        invalidateOn(refreshFlow)
    }

    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? = anchorRefreshKey(state)

    /**
     * type is matched against MineListViewModel's constants, and each page number from loadPage
     * goes to the matching repository call. An unmatched type returns an empty success page
     * instead of an error, so the list shows nothing.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> = loadPage(params) { page ->
        when (type) {
            MineListViewModel.TYPE_LIKES -> repository.fetchMyLikesList(page)
            MineListViewModel.TYPE_MESSAGES -> repository.fetchMyMessagesList(page)
            // 我的发布不区分类型
            MineListViewModel.TYPE_PUBLISH -> repository.fetchMyPublishList(0, page)
            MineListViewModel.TYPE_REPORTS -> repository.fetchMyReportsList(page)
            MineListViewModel.TYPE_READ_HISTORY -> repository.fetchReadHistoryList(page)
            else -> NetResult.Success(PagerResponse(emptyList(), page, 20, 0, 0))
        }
    }
}
