/*
 * Serves a paged list of reports filtered by a type number and an "only mine" flag. Each pair
 * emitted on the type trigger makes transformLatest drop the previous Pager and collect a new one,
 * and cachedIn shares the result within viewModelScope. The refresh trigger goes into every paging
 * source and is fired by manual refresh and by a successful like.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.data.repository.ReportRepository
import cn.cylemex.news.ui.model.ReportPagingSource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ReportViewModel @Inject constructor(
    private val repository: ReportRepository
) : BaseViewModel() {

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    // 当前报告类型
    var currentType: Int = 1
        private set

    // 是否只看我的
    var isMyReport: Boolean = false
        private set

    /**
     * Has no replay or buffer, so an emission made while nothing is collecting is lost.
     */
    internal val _refreshTrigger = MutableSharedFlow<Unit>()
    private val _typeChangeTrigger = MutableSharedFlow<Pair<Int, Boolean>>()

    // 报告分页流
    val reportPagingFlow: Flow<PagingData<ReportEntity>> = _typeChangeTrigger
        .onStart { emit(currentType to isMyReport) }
        .transformLatest { (type, isMy) ->
            emitAll(
                Pager(
                    config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                    pagingSourceFactory = {
                        ReportPagingSource(repository, type, isMy, _refreshTrigger)
                    }
                ).flow
            )
        }
        .cachedIn(viewModelScope)

    /**
     * The flag stays true for a fixed 1000 ms, however long loading takes; finally clears it even
     * if the coroutine is cancelled.
     */
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                _refreshTrigger.emit(Unit)
                delay(1000)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * The fields are set before the launched emit, so onStart still picks up the new pair if
     * collection begins later. From (1, false), setType(2) emits (2, false); calling setType(2)
     * again returns early.
     */
    fun setType(type: Int, isMy: Boolean = false) {
        // 参数没有变化时不重新发射
        if (currentType == type && isMyReport == isMy) return

        currentType = type
        isMyReport = isMy

        // 更新触发器状态
        viewModelScope.launch {
            _typeChangeTrigger.emit(type to isMy)
        }
        // emit 会触发 Pager 重新加载
    }

    fun reportLikeOperation(id: Long) {
        viewModelScope.launch {
            val result = repository.reportLikeOperation(id)
            // Reloads the list after a successful like, reusing the same trigger as refresh().
            handle(result, onSuccess = {
                _refreshTrigger.emit(Unit)
            }, onFailure = { showFailureToast(it) })
        }
    }

    private fun showFailureToast(failure: NetResult.Failure) {
        // Falls back to the fixed text when the exception has no message.
        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "点赞失败"))
    }
}
