/*
 * Pages a short-video channel by page number through the shared loader, and is invalidated
 * whenever refreshFlow emits.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.ShortVideoListRepository
import kotlinx.coroutines.flow.Flow

/**
 * 短视频频道列表，每页 20 条；firstItem 由仓库放在第一页首位
 */
class ShortVideoPagingSource(
    private val repository: ShortVideoListRepository,
    private val channelId: Long,
    refreshFlow: Flow<Unit>,
    private val firstItem: NewsInfoEntity?
) : PagingSource<Int, NewsInfoEntity>() {

    init {
        invalidateOn(refreshFlow)
    }

    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? = anchorRefreshKey(state)

    /**
     * The page size 20 is passed explicitly, and firstItem is handed over on every page request;
     * the repository decides where it goes.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> =
        loadPage(params) { page -> repository.fetchNewsPageWithDetail(channelId, page, 20, firstItem) }
}
