/*
 * Fetches the home consult list page by page into observable state, loading page 1 on creation,
 * with the app-info handling of its base class. Before each page is published, every entry's
 * positionTitle is set to its running number in the whole list followed by its title. Page 1
 * replaces the list and later pages append to it. hasMore turns false when a page comes back
 * empty. A failed load steps the page counter back and may show a toast, and refresh resets the
 * state and reloads page 1.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.ui.BaseAppInfoViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.ConsultEntity
import cn.cylemex.news.data.repository.ConsultationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConsultationViewModel @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    appInfoDataSource: AppInfoDataSource
) : BaseAppInfoViewModel(appInfoDataSource) {
    private val _consultList = MutableStateFlow<List<ConsultEntity>>(emptyList())
    val consultList: StateFlow<List<ConsultEntity>> = _consultList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * This 1-based counter is shared by loadMore, refresh and the launched load, which reads it
     * after the request returns.
     */
    private var currentPage = 1

    init {
        loadConsultationList()
    }

    fun loadConsultationList() {
        viewModelScope.launch {
            _isLoading.value = true
            // isLoading is set inside the coroutine, so it only becomes true once the launch
            // starts running.
            val result = consultationRepository.getConsultationHomeList(currentPage)
            // On failure the counter is stepped back if above 1, so a retry asks for the same page
            // instead of skipping it.
            result.handle(
                onSuccess = { response ->
                    _isLoading.value = false
                    val pageData = response.data?.data ?: emptyList()
                    val fixConsultData = pageData.mapIndexed { index, consultEntity ->
                        consultEntity.apply {
                            // The number is the current list size plus index plus 1. With 10
                            // entries already shown, the second new entry becomes number 12. After
                            // refresh empties the list, numbering starts again at 1. apply changes
                            // the entity objects in place.
                            positionTitle = "${consultList.value.size + index + 1}、${consultEntity.title}"
                        }
                    }
                    _consultList.value = if (currentPage == 1) {
                        fixConsultData
                    } else {
                        // Appending builds a new list, so the StateFlow sees a new value.
                        _consultList.value + fixConsultData
                    }
                    _hasMore.value = pageData.isNotEmpty()
                },
                onFailure = { failure ->
                    _isLoading.value = false
                    if (currentPage > 1) currentPage--
                    if (failure.showErrorMessage) {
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

    /**
     * Paging only moves on when no load is in progress and the last page had entries.
     */
    fun loadMore() {
        if (!_isLoading.value && _hasMore.value) {
            currentPage++
            loadConsultationList()
        }
    }

    /**
     * No load job is kept here, so a load that is still running when refresh is called can still
     * write its result afterwards.
     */
    fun refresh() {
        currentPage = 1
        _consultList.value = emptyList()
        _hasMore.value = true
        loadConsultationList()
    }
}
