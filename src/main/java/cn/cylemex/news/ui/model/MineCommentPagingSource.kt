/*
 * Pages the user's comments by page number through the shared loadPage helper, starting at 1, and
 * invalidates itself whenever refreshFlow emits.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.news.data.module.UserCommentEntity
import cn.cylemex.news.data.repository.MineListRepository
import kotlinx.coroutines.flow.Flow

/**
 * 我的评论列表，每页 20 条
 */
class MineCommentPagingSource(
    private val repository: MineListRepository,
    refreshFlow: Flow<Unit>
) : PagingSource<Int, UserCommentEntity>() {

    /**
     * Once invalidated, this instance stops listening, so a new source must be created to load
     * again.
     */
    init {
        invalidateOn(refreshFlow)
    }

    override fun getRefreshKey(state: PagingState<Int, UserCommentEntity>): Int? = anchorRefreshKey(state)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserCommentEntity> =
        loadPage(params) { page -> repository.fetchMyCommentsList(page) }
}
