/*
 * Holds the search screen's state as read-only StateFlows: keyword, a searching flag, the
 * hot-search list, the history and two visibility flags. The keyword drives searchPagingFlow. A
 * blank keyword yields empty paging data, and any other keyword gets a fresh Pager whose source is
 * built from that keyword. Init starts loading the history and the hot list. performSearch sets
 * the keyword, saves it through the repository, then reloads the history.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.HotSearchEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.SearchRepository
import cn.cylemex.news.ui.model.SearchPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : BaseViewModel() {

    // 搜索关键词
    private val _searchKeyword = MutableStateFlow("")
    val searchKeyword: StateFlow<String> = _searchKeyword.asStateFlow()

    /**
     * Only performSearch sets this to true and only clearSearch sets it back to false.
     */
    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()

    // 热搜列表
    private val _hotSearchList = MutableStateFlow<List<HotSearchEntity>>(emptyList())
    val hotSearchList: StateFlow<List<HotSearchEntity>> = _hotSearchList.asStateFlow()

    // 搜索历史
    private val _searchHistory = MutableStateFlow<List<String>>(emptyList())
    val searchHistory: StateFlow<List<String>> = _searchHistory.asStateFlow()

    // 是否显示热搜布局
    private val _showHotLayout = MutableStateFlow(true)
    val showHotLayout: StateFlow<Boolean> = _showHotLayout.asStateFlow()

    // 是否显示搜索历史
    private val _showHistory = MutableStateFlow(true)
    val showHistory: StateFlow<Boolean> = _showHistory.asStateFlow()

    // 分页管理的搜索结果
    val searchPagingFlow: Flow<PagingData<NewsInfoEntity>> = _searchKeyword
        .transformLatest { keyword ->
            if (keyword.isBlank()) {
                // 关键词为空时返回空分页数据
                emitAll(flowOf(PagingData.empty()))
            } else {
                // 关键词非空时创建分页流
                emitAll(
                    Pager(
                        config = PagingConfig(
                            pageSize = 10,
                            enablePlaceholders = false
                        ),
                        pagingSourceFactory = {
                            SearchPagingSource(
                                searchRepository = searchRepository,
                                keyword = keyword
                            )
                        }
                    ).flow
                )
            }
        }.cachedIn(viewModelScope)

    /**
     * Both loads are launched in viewModelScope, so neither blocks construction and their results
     * may arrive in either order.
     */
    init {
        // 加载搜索历史
        loadSearchHistory()
        
        // 加载热搜列表
        loadHotSearchList()
    }

    /**
     * 加载热搜列表
     */
    fun loadHotSearchList() {
        // The failure branch is empty, so on error the hot list keeps its previous value, which is
        // the initial empty list on first load.
        viewModelScope.launch {
            searchRepository.getHotSearchList()
                .handle(
                    onSuccess = { resultBody ->
                        _hotSearchList.value = resultBody.data
                    },
                    onFailure = {
                    }
                )
        }
    }

    /**
     * 加载搜索历史
     */
    fun loadSearchHistory() {
        viewModelScope.launch {
            // Each list emitted by the repository flow replaces the held history as a whole.
            searchRepository.getSearchHistory().collect { history ->
                _searchHistory.value = history
            }
        }
    }

    /**
     * 更新输入框关键词
     */
    fun updateKeyword(keyword: String) {
        // Because searchPagingFlow uses transformLatest, each non-blank change restarts paging and
        // cancels the previous Pager; typing "ab" then "abc" drops the "ab" results.
        _searchKeyword.value = keyword
    }

    /**
     * 执行搜索
     */
    fun performSearch(keyword: String) {
        // Blank input such as "  " returns before any state changes, so the flag, the keyword and
        // the history stay as they were.
        if (keyword.isBlank()) return
        
        // 更新正在搜索状态
        viewModelScope.launch {
            // These updates run inside the launched coroutine, so they take effect after the
            // coroutine starts rather than when performSearch returns.
            _isSearching.value = true

            // 更新关键词（这会触发searchPagingFlow的更新）
            _searchKeyword.value = keyword

            // 保存搜索历史
            searchRepository.saveSearchHistory(keyword)

            // 刷新搜索历史列表
            loadSearchHistory()
        }
    }

    /**
     * 清空搜索
     */
    fun clearSearch() {
        // An empty keyword makes searchPagingFlow emit PagingData.empty() in place of results.
        _searchKeyword.value = ""
        _isSearching.value = false
    }

    /**
     * 清空历史
     */
    fun clearHistory() {
        searchRepository.clearSearchHistory()
        // The in-memory list is emptied right away instead of waiting for a reload from the
        // repository.
        _searchHistory.value = emptyList()
    }

    /**
     * 删除历史记录项
     */
    fun removeHistoryItem(keyword: String) {
        // The filter drops every equal entry, so ["a","b","a"] without "a" becomes ["b"].
        searchRepository.removeHistoryItem(keyword)
        
        // 更新内存中的搜索历史
        _searchHistory.value = _searchHistory.value.filter { it != keyword }
    }
}
