/*
 * Exposes a paged news list whose data source is rebuilt on demand. Each Unit pushed into the
 * replaying trigger makes flatMapLatest cancel the previous Pager flow and build a new Pager over
 * the repository. The result is cached in viewModelScope, so every collector shares one stream.
 * init fires the first trigger and refresh fires each later one.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.CaiShiRepository
import cn.cylemex.news.ui.model.CaiShiPagingSource
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * 分页列表 ViewModel
 * 负责分页数据加载与刷新
 */
@HiltViewModel
class CaiShiViewModel @Inject constructor(
    private val repository: CaiShiRepository
) : BaseViewModel() {

    /** 刷新触发器 */
    private val _refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /** 分页数据，每次刷新重新创建 PagingSource */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingFlow: Flow<PagingData<NewsInfoEntity>> = _refreshTrigger.flatMapLatest {
        LogUtils.d("CaiShiViewModel", "触发刷新，重新创建 PagingSource")
        // The page size is 20 with no placeholders, and the factory lambda creates a fresh
        // CaiShiPagingSource each time Paging asks this Pager for a source.
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { CaiShiPagingSource(repository) }
        ).flow
    }.cachedIn(viewModelScope)

    init {
        // 初始触发刷新
        viewModelScope.launch {
            // Because replay is 1, this emission is kept for a collector that subscribes later, so
            // the first load still starts even though nothing is collecting pagingFlow yet.
            _refreshTrigger.emit(Unit)
        }
    }

    /**
     * 手动刷新
     */
    fun refresh() {
        viewModelScope.launch {
            // A SharedFlow does not drop equal values the way a StateFlow does, so every repeated
            // Unit reaches flatMapLatest and replaces the current Pager.
            _refreshTrigger.emit(Unit)
        }
    }
}
