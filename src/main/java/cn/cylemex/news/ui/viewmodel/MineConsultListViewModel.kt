/*
 * Loads the user's consultation list from ConsultationRepository one page at a time and exposes it
 * through StateFlows. The init block fetches page 1. loadMore raises currentPage and fetches
 * again, and refresh clears the list and goes back to page 1. Each fetch captures a sequence
 * number and its page, so a response that arrives after a newer request is dropped. A page-1
 * result replaces the list, a later page is appended, and an empty page sets hasMore to false.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.MineConsultingEntity
import cn.cylemex.news.data.repository.ConsultationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 我的咨询列表 ViewModel
 *
 * - [init] 自动加载第一页数据
 * - [loadMore] 加载更多，当前页码 +1
 * - [refresh] 刷新，重置页码为 1
 * - [_consultList] 管理咨询列表，加载更多追加，刷新替换
 * - [_hasMore] 空列表时标记没有更多数据
 */
@HiltViewModel
class MineConsultListViewModel @Inject constructor(
    private val consultationRepository: ConsultationRepository
) : BaseViewModel() {

    private val _consultList = MutableStateFlow<List<MineConsultingEntity>>(emptyList())
    val consultList: StateFlow<List<MineConsultingEntity>> = _consultList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    private var currentPage: Int = 1

    // Incremented per request; only the latest request may update the list state.
    private var requestSeq: Int = 0

    init {
        loadMyConsultList()
    }

    fun loadMore() {
        // Blocks overlapping fetches and paging past an empty page, so a loadMore call while a
        // fetch is running does nothing.
        if (_isLoading.value || !_hasMore.value) return
        currentPage++
        loadMyConsultList()
    }

    fun loadMyConsultList() {
        // The pre-increment ties this coroutine to the newest sequence value. Copying currentPage
        // means a later change cannot alter which page this request fetches or how its result is
        // merged.
        val seq = ++requestSeq
        val page = currentPage
        viewModelScope.launch {
            _isLoading.value = true
            val result = consultationRepository.getMyConsultList(page)
            // A stale response returns before touching any state, so the newer request's coroutine
            // is left to clear _isLoading.
            if (seq != requestSeq) return@launch
            result.handle(
                onSuccess = { apiResp ->
                    _isLoading.value = false
                    val newList: List<MineConsultingEntity> = apiResp.data?.data ?: emptyList()
                    _consultList.value = if (page == 1) {
                        newList
                    } else {
                        _consultList.value + newList
                    }
                    _hasMore.value = newList.isNotEmpty()
                },
                onFailure = { failure ->
                    _isLoading.value = false
                    if (currentPage > 1) currentPage--
                    if (failure.showErrorMessage) {
                        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "获取咨询列表失败"))
                    }
                }
            )
        }
    }

    fun refresh() {
        currentPage = 1
        // Clearing first means the screen shows an empty list until page 1 arrives, and that page
        // then replaces it.
        _consultList.value = emptyList()
        _hasMore.value = true
        loadMyConsultList()
    }
}
