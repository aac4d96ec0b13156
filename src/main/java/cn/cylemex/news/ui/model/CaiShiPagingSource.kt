/*
 * Pages news items from repository.fetchMediaDocList, which serves backend pages of 20 numbered
 * from 1. One load may fetch several backend pages in sequence and merge them into a single Paging
 * page. The keys stay as backend page numbers.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.CaiShiRepository
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CancellationException

/**
 * CaiShi 分页数据源
 */
class CaiShiPagingSource(
    private val repository: CaiShiRepository
) : PagingSource<Int, NewsInfoEntity>() {

    /**
     * The refresh key is the closest page's prevKey plus 1, or 1 when it has none. For example, a
     * prevKey of 3 gives 4.
     */
    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? {
        // 使用 anchorPosition 安全获取刷新键
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey?.plus(1) ?: 1 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> {
        return try {
            val page = params.key ?: 1
            val loadSize = params.loadSize
            // Integer division gives a loadSize of 60 three pages and 30 one page. Below 20 the
            // loop never runs, so the result is an empty page with a null nextKey.
            val pageCount = loadSize / 20 // 计算需要加载多少页

            LogUtils.d("CaiShiPagingSource", "开始加载: page=$page, loadSize=$loadSize, pageCount=$pageCount")

            // 依次加载多页数据
            val results = mutableListOf<NewsInfoEntity>()
            // 任一页有数据即认为还有下一页
            var hasMore = false
            var hasError = false
            var loadedPages = 0

            for (i in 0 until pageCount) {
                val currentPage = page + i
                // Each request is awaited before the next one, so pages arrive in order.
                when (val result = repository.fetchMediaDocList(currentPage, 20)) {
                    is NetResult.Success -> {
                        val data = result.data.data
                        if (data.isNotEmpty()) {
                            hasMore = true
                        }
                        results.addAll(data)
                        loadedPages++
                        LogUtils.d("CaiShiPagingSource", "分批加载: currentPage=$currentPage, items=${data.size}, 累计=${results.size}")
                    }

                    is NetResult.Failure -> {
                        LogUtils.e("CaiShiPagingSource", "分批加载失败: currentPage=$currentPage, error=${result.exception.message}")
                        hasError = true
                        // Stopping at the first failure leaves the later pages unrequested.
                        break
                    }
                }
            }

            // A failure after some successes still returns the partial data as a page.
            if (hasError && results.isEmpty()) {
                LoadResult.Error(Exception("分批加载全部失败"))
            } else {
                // The next key is set when any fetched page had items. For example, if page=4 and
                // pages 4 and 5 succeed but 6 fails, nextKey is 6, so the next append retries page
                // 6.
                val nextKey = if (hasMore) page + loadedPages else null
                LogUtils.d("CaiShiPagingSource", "返回: page=$page, 总items=${results.size}, nextKey=$nextKey")

                LoadResult.Page(
                    data = results,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = nextKey
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not reported to Paging as
            // a load error.
            if (e is CancellationException) throw e
            LogUtils.e("CaiShiPagingSource", "加载异常: ${e.message}")
            LoadResult.Error(e)
        }
    }

}
