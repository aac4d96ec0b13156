/*
 * Keeps a paged list for a Compose UI. A caller-supplied suspend loader fetches one page at a
 * time, and each successful page either replaces the snapshot list (page 1) or is appended to it.
 * The page index and page count come from each response and decide whether loadNext may fetch
 * again. Every load method turns a Failure or any exception into false instead of throwing, and
 * leaves the existing items unchanged in that case.
 */
package cn.cylemex.core.controller

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.paging.PagerResponse

class PagingController<T>(
    private val loadData: suspend (page: Int) -> NetResult<PagerResponse<T>>
) {
    private var _currentPage = 1
    val currentPage: Int get() = _currentPage

    private var _totalPages: Int = 1
    val totalPages: Int get() = _totalPages
    /**
     * Starts false because both counters are 1. For example, after a response with pageIndex 2 and
     * pages 5, it stays true until pageIndex reaches 5.
     */
    val hasMore: Boolean get() = _currentPage < _totalPages

    // 扁平化数据列表，供 UI 层使用
    private val _items = mutableStateListOf<T>()
    val items: SnapshotStateList<T> get() = _items

    // 重置状态
    fun reset() {
        _currentPage = 1
        _totalPages = 1
        _items.clear()
    }

    // 初始化首页（刷新）
    suspend fun loadInitial(): Boolean {
        return try {
            when (val result = loadData(1)) {
                is NetResult.Success -> {
                    _items.clear()
                    _items.addAll(result.data.data)  // 扁平化添加
                    _currentPage = result.data.pageIndex
                    _totalPages = result.data.pages
                    true
                }

                is NetResult.Failure -> throw result.exception
            }
        } catch (e: Exception) {
            false
        }
    }

    // 加载下一页
    suspend fun loadNext(): Boolean {
        // Stops loadNext from requesting past the last page the server reported.
        if (!hasMore) return false
        return try {
            // Asks for the page after the current one, but the stored index then follows the
            // server's pageIndex rather than a local increment.
            when (val result = loadData(_currentPage + 1)) {
                is NetResult.Success -> {
                    _items.addAll(result.data.data)  // 扁平化添加
                    _currentPage = result.data.pageIndex
                    _totalPages = result.data.pages
                    true
                }

                is NetResult.Failure -> throw result.exception
            }
        } catch (e: Exception) {
            false
        }
    }

    // 刷新
    suspend fun refresh(): Boolean {
        return try {
            when (val result = loadData(1)) {
                is NetResult.Success -> {
                    val newList = result.data.data
                    // Same steps as loadInitial: the list is cleared only after the new first page
                    // arrives, so a failed refresh keeps the old items on screen.
                    _items.clear()
                    _items.addAll(newList)
                    _currentPage = result.data.pageIndex
                    _totalPages = result.data.pages
                    true
                }

                is NetResult.Failure -> throw result.exception
            }
        } catch (e: Exception) {
            false
        }
    }
}
