/*
 * Pages full-text search results for a fixed keyword through the shared page-number loader.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.SearchRepository

/**
 * 关键词全文检索结果，每页 10 条；换关键词时由 SearchViewModel 新建数据源
 */
class SearchPagingSource(
    private val searchRepository: SearchRepository,
    private val keyword: String
) : PagingSource<Int, NewsInfoEntity>() {

    /**
     * No refresh flow is wired here, so this source is invalidated only by Paging itself or
     * replaced with a new instance.
     */
    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? = anchorRefreshKey(state)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> =
        loadPage(params) { page -> searchRepository.getSearchNewsList(keyword, page) }
}
