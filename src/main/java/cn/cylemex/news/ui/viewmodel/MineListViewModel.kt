/*
 * Exposes two paged flows for a personal list screen, one of news items and one of user comments,
 * plus a refreshing flag. initList stores the type string that the news PagingSource factory reads
 * each time Pager creates a source, so it should be set before the first collection. refresh emits
 * on a shared trigger that both paging sources receive. Both pagers are cached in viewModelScope,
 * so loaded pages are shared when the flows are collected again.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.UserCommentEntity
import cn.cylemex.news.data.repository.MineListRepository
import cn.cylemex.news.ui.model.MineCommentPagingSource
import cn.cylemex.news.ui.model.MineNewsPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MineListViewModel @Inject constructor(
    private val repository: MineListRepository
) : BaseViewModel() {

    /**
     * Type keys; whatever string reaches initList is passed unchanged to MineNewsPagingSource.
     */
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_PUBLISH = "publish"
        const val TYPE_COMMENTS = "comments"
        const val TYPE_SHARE = "share"
        const val TYPE_SCAN = "scan"
        const val TYPE_MESSAGES = "messages"
        const val TYPE_FOLLOWS = "follows"
        const val TYPE_LOCAL_CITY = "local_city"
        const val TYPE_LIKES = "likes"
        const val TYPE_REPORTS = "reports"
        const val TYPE_READ_HISTORY = "read_history"
        const val TYPE_SETTINGS = "settings"
    }

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * It has no replay or buffer, so an emit reaches only sources collecting at that moment and is
     * otherwise lost.
     */
    private val _refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * A news source created before initList is called receives the empty string.
     */
    private var currentType: String = ""

    fun initList(type: String) {
        currentType = type
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                _refreshTrigger.emit(Unit)
                // Keeps the indicator visible for one second after the emit returns, whatever the
                // load time. The finally block resets the flag even if the coroutine is cancelled.
                delay(1000)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    val newsPagingFlow: Flow<PagingData<NewsInfoEntity>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { MineNewsPagingSource(repository, currentType, _refreshTrigger) }
    ).flow.cachedIn(viewModelScope)

    val commentPagingFlow: Flow<PagingData<UserCommentEntity>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { MineCommentPagingSource(repository, _refreshTrigger) }
    ).flow.cachedIn(viewModelScope)
}
