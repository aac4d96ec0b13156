/*
 * Drives a travel news screen through StateFlows that the UI observes. Creating the model fetches
 * the channels, selects the first one and loads page 1 of its news. The currentChannelId,
 * currentPage and newsJob fields are shared by selectChannel, refresh and loadMore, which all end
 * in loadNewsList. Errors reach the UI as toast effects sent through sendUiEffect.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.ui.BaseAppInfoViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.TravelRepository
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TravelViewModel @Inject constructor(
    private val travelRepository: TravelRepository,
    appInfoDataSource: AppInfoDataSource
) : BaseAppInfoViewModel(appInfoDataSource) {

    /**
     * A value of 0 means no channel has been chosen yet, and loadNewsList does nothing until
     * selectChannel sets a real id.
     */
    private var currentChannelId: Long = 0L

    private val _channels = MutableStateFlow<List<NewsChannelEntity>>(emptyList())
    val channels: StateFlow<List<NewsChannelEntity>> = _channels

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex

    private val _newsList = MutableStateFlow<List<NewsInfoEntity>>(emptyList())
    val newsList: StateFlow<List<NewsInfoEntity>> = _newsList

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * Page numbers start at 1. loadMore raises this, a channel change or refresh resets it, and a
     * failed request rolls it back.
     */
    private var currentPage: Int = 1

    private var newsJob: Job? = null

    init {
        loadTravelChannels()
    }

    fun loadMore() {
        // isLoading is also set by the channel request, so loadMore is ignored while channels are
        // loading too.
        if (_isLoading.value || !_hasMore.value) return
        currentPage++
        loadNewsList()
    }

    fun loadNewsList() {
        if (currentChannelId == 0L) return

        // Cancelling the earlier request keeps a slow page from the previous channel from landing
        // in the list after a switch.
        newsJob?.cancel()
        newsJob = viewModelScope.launch {
            _isLoading.value = true
            travelRepository.getTravelNewsList(
                currentChannelId,
                currentPage
            )
                .handle(
                    { response ->
                        LogUtils.d("result ",response)
                        _isLoading.value = false
                        val data = response.data?.data?: emptyList()
                        // Page 1 replaces the list and later pages append to it, so 10 loaded
                        // items plus 10 from page 2 gives 20.
                        _newsList.value = if (currentPage == 1) {
                            data
                        } else {
                            _newsList.value + data
                        }
                        // There is no total count, so paging stops only once a page comes back
                        // empty.
                        _hasMore.value = data.isNotEmpty()
                    },
                    { error ->
                        _isLoading.value = false
                        // This undoes loadMore's increment. If page 3 fails, the page goes back to
                        // 2, and the next loadMore asks for 3 again.
                        if (currentPage > 1) currentPage--
                        if (error.showErrorMessage) {
                            sendUiEffect(UiEffect.ShowToast(error.exception.message ?: "获取新闻失败"))
                        }
                    }
                )
        }
    }

    fun loadTravelChannels() {
        viewModelScope.launch {
            _isLoading.value = true
            val siteIds = listOf("旅游")
            travelRepository.getTravelChannel(siteIds)
                .handle(
                    { success ->
                        _isLoading.value = false
                        // A null list is treated as empty, so no channel is selected and no news
                        // is requested.
                        val channelList = success.data ?: mutableListOf()
                        _channels.value = channelList
                        if (channelList.isNotEmpty()) {
                            // Selecting the first channel starts the first news load.
                            selectChannel(0)
                        }
                    },
                    { error ->
                        _isLoading.value = false
                        if (error.showErrorMessage) {
                            sendUiEffect(UiEffect.ShowToast(error.exception.message ?: "获取栏目失败"))
                        }
                    }
                )
        }
    }

    fun refresh() {
        currentPage = 1
        // The list is cleared before the request, so the old items vanish while page 1 reloads.
        _newsList.value = emptyList()
        _hasMore.value = true
        loadNewsList()
    }

    fun selectChannel(index: Int) {
        _selectedIndex.value = index
        // The index is published even when it is out of range, but then nothing is loaded.
        val channel = _channels.value.getOrNull(index) ?: return
        currentChannelId = channel.effectivityId
        currentPage = 1
        _newsList.value = emptyList()
        _hasMore.value = true
        loadNewsList()
    }
}
