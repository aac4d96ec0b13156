/*
 * Loads the home screen's channel lists into state flows that the UI observes, and turns load
 * failures into toast effects. getHomeChannel fetches the home channel set with the device and
 * site identifiers, stores it, then calls the base class's loadConfig. getChannelByTag fetches
 * channels for the given tags and keeps only those shown or tagged video_top_tab. Both send
 * failures to showLoadFailure, which posts a toast only when the failure asks for one.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.local.NewsConfigLocalDataSource
import cn.cylemex.news.data.module.NewsChannelDataEntity
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.repository.NewsHomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewHomeViewModel @Inject constructor(
    private val appInfoManager: AppInfoDataSource,
    private val homeRepository: NewsHomeRepository,
    newsStyleLocalDataSource: NewsConfigLocalDataSource
) : BaseNewsHomeViewModel(appInfoManager, newsStyleLocalDataSource) {

    var savedPagerPage: Int = -1

    private val _newsHomeChannelList = MutableStateFlow<NewsChannelDataEntity?>(null)
    val newsHomeChannelList: StateFlow<NewsChannelDataEntity?> = _newsHomeChannelList.asStateFlow()

    private val _newsTagsChannelList = MutableStateFlow<List<NewsChannelEntity>?>(null)
    val newsTagsChannelList: StateFlow<List<NewsChannelEntity>?> = _newsTagsChannelList
    /**
     * Each call launches a new request, and the latest success replaces the list, which stays null
     * until the first success.
     */
    fun getChannelByTag(tags: List<String>) {
        viewModelScope.launch {
            handle(
                homeRepository.getChannelByTags(tags),
                onSuccess = {
                    // 保留显示的栏目及带有 video_top_tab 标签的栏目
                    _newsTagsChannelList.value =
                        it.data.filter { item -> item.showFlag == 1 || item.tags?.contains("video_top_tab") == true }
                },
                onFailure = { showLoadFailure(this@NewHomeViewModel, it) },
            )
        }
    }


    fun getHomeChannel() {
        // Once a list is stored, later calls return here without refetching. A failed load leaves
        // the value null, so the next call tries again. Two calls made before the first request
        // finishes both launch.
        if (_newsHomeChannelList.value != null) return
        viewModelScope.launch {
            // loadConfig runs only after the channel list has been stored, so it never runs on a
            // failed load.
            handle(
                homeRepository.getHomeChannelList( appInfoManager.deviceId,  appInfoManager.siteId),
                onSuccess = {
                    _newsHomeChannelList.value = it.data
                    loadConfig()
                },
                onFailure = { showLoadFailure(this@NewHomeViewModel, it) },
            )
        }
    }
}

/**
 * The exception message is used when present; otherwise a fixed fallback text is shown.
 */
private fun showLoadFailure(viewModel: NewHomeViewModel, failure: NetResult.Failure) {
    if (!failure.showErrorMessage) return

    viewModel.sendUiEffect(
        UiEffect.ShowToast(
            message = failure.exception.message ?: "获取首页栏目数据失败"
        )
    )
}
