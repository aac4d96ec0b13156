/*
 * Holds a live-room screen's state in StateFlows and fills them from two repositories inside
 * viewModelScope. getLiveRoomList pages through rooms and appends each page until the response
 * reports no more. getFlowLiveDetail requests news detail and live detail concurrently. Both
 * methods share isLoading, so a running detail load also blocks list paging.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.LiveRoomEntity
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.repository.LiveRepository
import cn.cylemex.news.data.repository.NewsDetailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiveViewModel @Inject constructor(
    private val liveRepository: LiveRepository,
    private val newsDetailRepository: NewsDetailRepository
) : BaseViewModel() {

    // 直播详情
    private val _liveRoomDetail = MutableStateFlow<LiveRoomEntity?>(null)
    val liveRoomDetail: StateFlow<LiveRoomEntity?> = _liveRoomDetail.asStateFlow()

    // 新闻详情
    private val _newsDetail = MutableStateFlow<NewArticleDetail?>(null)
    val newsDetail: StateFlow<NewArticleDetail?> = _newsDetail.asStateFlow()

    // 直播间列表
    private val _liveRoomList = MutableStateFlow<List<LiveRoomEntity>>(emptyList())
    val liveRoomList: StateFlow<List<LiveRoomEntity>> = _liveRoomList.asStateFlow()

    // 加载状态
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private var isListLoading = false

    // 分页控制
    private var currentPage = 1
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    /**
     * 获取直播间列表（分页加载）
     * @param reset 是否重置分页
     */
    fun getLiveRoomList(reset: Boolean = false) {
        // Skip while any load runs, or when paging has ended, unless the caller resets.
        if (isListLoading || _isLoading.value || (!_hasMore.value && !reset)) return

        // Reset starts again at page 1 with an empty list, so the first response replaces the list
        // rather than appending to it.
        if (reset) {
            currentPage = 1
            _hasMore.value = true
            _liveRoomList.value = emptyList()
        }

        if (!_hasMore.value) return

        // Both flags are set before launching, so repeated calls, such as scroll events, return at
        // the guard until this request finishes.
        isListLoading = true
        _isLoading.value = true
        viewModelScope.launch {
            // Page 1 replaces the list. If page 2 returns 10 items, they are appended and
            // currentPage becomes 3. An empty page leaves currentPage unchanged.
            liveRepository.getLiveRoomList(currentPage).handle(
                onSuccess = { success ->
                    val response = success.data
                    val list = response.data
                    _hasMore.value = response.hasMore
                    _liveRoomList.value = if (currentPage == 1) list else _liveRoomList.value + list
                    if (list.isNotEmpty()) currentPage++
                },
                onFailure = { failure ->
                    sendUiEffect(
                        UiEffect.ShowToast(
                            failure.exception.message ?: "获取直播列表失败"
                        )
                    )
                    _hasMore.value = false
                }
            )
            // Reached after either outcome. A failure has already set hasMore to false, so paging
            // stops until a reset.
            isListLoading = false
            _isLoading.value = false
        }
    }

    /**
     * 并行获取新闻详情和直播详情
     * @param docId 新闻文档ID
     */
    fun getFlowLiveDetail(docId: Long?) {
        viewModelScope.launch {
            _isLoading.value = true
            // With a null docId no news request is made, and the null result skips the handle call
            // below.
            val newsDetailDeferred = async {
                if (docId != null) {
                    newsDetailRepository.getNewsDetail(docId)
                } else {
                    null
                }
            }
            // Live detail is requested even when docId is null. Failures are ignored and keep the
            // previous value.
            val liveDetailDeferred = async {
                liveRepository.getFlowLiveDetail(docId).handle(
                    onSuccess = { _liveRoomDetail.value = it.data },
                    onFailure = { })
            }
            // 先处理新闻详情结果，再等待直播详情请求完成
            newsDetailDeferred.await()?.handle(
                onSuccess = { _newsDetail.value = it.data },
                onFailure = {
                    sendUiEffect(
                        UiEffect.ShowToast(
                            it.exception.message ?: "获取新闻详情失败"
                        )
                    )
                }
            )
            // Waits for the live request so isLoading stays true until both requests have
            // finished.
            liveDetailDeferred.await()
            _isLoading.value = false
        }
    }
}
