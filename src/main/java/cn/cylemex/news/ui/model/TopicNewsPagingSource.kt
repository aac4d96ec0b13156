/*
 * Pages a topic's news by page number through the shared loader; each refreshFlow emission
 * invalidates it, so a new source reloads from the anchor page.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.NewsListRepository
import kotlinx.coroutines.flow.Flow

/**
 * 专题栏目（tagId）下的新闻列表，每页 20 条
 */
class TopicNewsPagingSource(
    private val repository: NewsListRepository,
    private val tagId: Long,
    refreshFlow: Flow<Unit>
) : PagingSource<Int, NewsInfoEntity>() {

    init {
        invalidateOn(refreshFlow)
    }

    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? = anchorRefreshKey(state)

    /**
     * Only tagId and the page number reach the repository.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> =
        loadPage(params) { page -> repository.fetchTopicNewsPage(tagId, page) }
}
