/*
 * Shared paging helpers for the page-number sources. loadPage turns one fetched page into a Paging
 * result, and invalidateOn ties a source's lifetime to a refresh signal. anchorRefreshKey restarts
 * a refresh from the page nearest the anchor; for example, a page with prevKey 2 gives key 3.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 按页码（从 1 开始）加载一页；空页或后端 pages 不大于当前页时到底
 */
internal suspend fun <T : Any> loadPage(
    params: PagingSource.LoadParams<Int>,
    fetch: suspend (page: Int) -> NetResult<PagerResponse<T>>
): PagingSource.LoadResult<Int, T> {
    // A null key means the initial load. For example, page 3 with more data gives prevKey 2 and
    // nextKey 4, while a failure becomes LoadResult.Error carrying the exception.
    val page = params.key ?: 1
    return when (val result = fetch(page)) {
        is NetResult.Success -> PagingSource.LoadResult.Page(
            data = result.data.data,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (result.data.isEmpty || !result.data.hasMore) null else page + 1
        )
        is NetResult.Failure -> PagingSource.LoadResult.Error(result.exception)
    }
}

/**
 * 与 NewsPagingSource 相同：以锚点所在页作为刷新起点
 */
internal fun <T : Any> anchorRefreshKey(state: PagingState<Int, T>): Int? =
    state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

/**
 * 监听刷新信号使数据源失效；数据源失效后停止监听
 */
internal fun PagingSource<*, *>.invalidateOn(refreshFlow: Flow<Unit>) {
    // Each source gets its own scope, and the cancel below is what ends the collection.
    val job = CoroutineScope(Dispatchers.Default).launch { refreshFlow.collect { invalidate() } }
    registerInvalidatedCallback { job.cancel() }
}
