/*
 * Loads consult-publish entries page by page from the repository into an observable list, starting
 * with page 1 when the view model is created. loadMore moves to the next page only when idle and
 * the last page was not empty, and each result replaces the list on page 1 or appends to it
 * otherwise. A failed load steps the page counter back and may emit a toast effect. refresh
 * cancels the running load, clears all state and fetches page 1 again.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.PublishConsultEntity
import cn.cylemex.news.data.repository.ConsultationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConsultationListViewModel @Inject constructor(
    private val consultationRepository: ConsultationRepository
) : BaseViewModel() {
    private val _publishList = MutableStateFlow<List<PublishConsultEntity>>(emptyList())
    val publishList: StateFlow<List<PublishConsultEntity>> = _publishList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * The page number is 1-based and is read again after the request returns, so it decides
     * replace versus append.
     */
    private var currentPage = 1

    /**
     * Keeps the latest launched load so refresh can cancel it; loadMore does not cancel anything.
     */
    private var loadJob: Job? = null

    init {
        loadPublishList()
    }

    fun loadMore() {
        // An empty page turns hasMore off, which stops further paging until refresh.
        if (!_isLoading.value && _hasMore.value) {
            currentPage++
            loadPublishList()
        }
    }

    fun loadPublishList() {
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            val result = consultationRepository.getConsultingPublishData(currentPage)
            // On success, page 3 returning nothing leaves the list as is and sets hasMore false;
            // on failure at page 3 the counter drops to 2, so the next loadMore asks for page 3
            // again.
            result.handle(
                onSuccess = { response ->
                    _isLoading.value = false
                    val pageData = response.data?.data ?: emptyList()
                    _publishList.value = if (currentPage == 1) pageData else _publishList.value + pageData
                    _hasMore.value = pageData.isNotEmpty()
                },
                onFailure = { failure ->
                    _isLoading.value = false
                    if (currentPage > 1) currentPage--
                    if (failure.showErrorMessage) {
                        // Only failures flagged with showErrorMessage reach the user, using the
                        // exception message or a fixed fallback text.
                        sendUiEffect(
                            UiEffect.ShowToast(
                                failure.exception.message ?: "获取咨询列表失败"
                            )
                        )
                    }
                }
            )
        }
    }

    fun refresh() {
        // Cancelling stops an older page's result from landing on the list after the reset below.
        loadJob?.cancel()
        currentPage = 1
        _publishList.value = emptyList()
        _hasMore.value = true
        loadPublishList()
    }
}
