/*
 * Drives a home screen by exposing banner items, a paged news list and a loading flag as read-only
 * StateFlows. loadData runs at construction and fetches the banner in a child coroutine while it
 * loads the channel list, picks a default channel and loads page 1 of that channel's news.
 * loadMore advances the shared currentPage and appends the next page for the remembered channel.
 * refresh cancels a running load-more, clears the lists and the channel, then calls loadData
 * again. Page loads read currentPage when they run, so every path that changes it does so before
 * loading.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.ui.BaseAppInfoViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.NewsHomeRepository
import cn.cylemex.news.data.repository.NewsListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * WanShan首页ViewModel
 */
@HiltViewModel
class WanShanHomeViewModel @Inject constructor(
    private val newsListRepository: NewsListRepository,
    private val newsHomeRepository: NewsHomeRepository,
    private val appInfoDataSource: AppInfoDataSource
) : BaseAppInfoViewModel(appInfoDataSource) {

    // Banner数据流
    private val _bannerList = MutableStateFlow<List<FileInfoBean>>(emptyList())
    val bannerList: StateFlow<List<FileInfoBean>> = _bannerList

    // 新闻列表数据流
    private val _newsList = MutableStateFlow<List<NewsInfoEntity>>(emptyList())
    val newsList: StateFlow<List<NewsInfoEntity>> = _newsList

    // 加载状态
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // 分页相关
    private var currentPage = 1
    /**
     * Stays null until a default channel is chosen, and refresh sets it back to null; while it is
     * null, loadMore does nothing.
     */
    private var currentChannelId: Long? = null
    /**
     * Only load-more coroutines are kept here, so refresh cancels just those and not a running
     * loadData.
     */
    private var loadMoreJob: Job? = null

    // 初始化数据
    init {
        loadData()
    }

    // 加载所有数据
    fun loadData() {
        viewModelScope.launch {
            _isLoading.value = true
            // The page is reset before any fetch, so the news result replaces the list instead of
            // being appended to it.
            currentPage = 1

            // The banner loads in a child coroutine that runs alongside the channel fetch; the
            // flag is cleared at the end of this block without waiting for the banner.
            launch {
                loadBanner()
            }

            // 加载频道列表，成功后加载新闻
            loadNewsListWithChannel()

            _isLoading.value = false
        }
    }

    // 加载Banner
    private suspend fun loadBanner() {
        val result = newsListRepository.fetchNewsChannelBanner(
            null,
            pageIndex = 1,
            pageNums = 5
        )

        // A missing data field becomes an empty list, so the banner is cleared rather than keeping
        // old items.
        result.handle(
            onSuccess = { response ->
                _bannerList.value = response.data ?: emptyList()
            },
            onFailure =::bannerFailureHandler
        )
    }

    // Banner失败处理
    private fun bannerFailureHandler(failure: NetResult.Failure) {
        if (failure.showErrorMessage) {
            sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "获取Banner失败"))
        }
    }

    // 加载频道列表，再加载默认频道的新闻
    private suspend fun loadNewsListWithChannel() {
        val result = newsHomeRepository.getHomeChannelList(
            appInfoDataSource.deviceId,
            appInfoDataSource.siteId
        )
        when (result) {
            is NetResult.Success -> {
                val channelData = result.data
                // 合并三个频道列表
                val allChannels = mutableListOf<NewsChannelEntity>()
                // Order matters: findDefaultChannelId takes the first match, so fixed channels win
                // over the other two lists.
                allChannels.addAll(channelData.orderFixVoList)
                allChannels.addAll(channelData.orderNoVoList)
                allChannels.addAll(channelData.orderVoList)

                // 查找默认频道（tags包含"default_show"，其次推荐/头条，最后取第一个）
                val defaultChannel = findDefaultChannelId(allChannels)
                // Null only when no channel is tagged, none has one of the two names and the
                // combined list is empty.
                if (defaultChannel == null) {
                    sendUiEffect(UiEffect.ShowToast("未找到默认新闻频道"))
                    return
                }

                // 加载默认频道的新闻列表
                currentChannelId = defaultChannel
                loadNewsListByChannel(defaultChannel)
            }
            is NetResult.Failure -> {
                if (result.showErrorMessage) {
                    sendUiEffect(UiEffect.ShowToast(result.exception.message ?: "获取频道列表失败"))
                }
            }
        }
    }

    /**
     * Three passes in falling priority. For example, with channels [A(tags="x"), B(name="推荐"), C],
     * no tag contains "default_show", so B's effectivityId is returned; with an empty list the
     * result is null.
     */
    private fun findDefaultChannelId(allChannels: List<NewsChannelEntity>) = allChannels.firstOrNull {
        !it.tags.isNullOrBlank() && it.tags.contains("default_show")
    }?.effectivityId ?: allChannels.firstOrNull {
        it.name == "推荐" || it.name == "头条"
    }?.effectivityId ?: allChannels.firstOrNull()?.effectivityId

    // 根据频道加载新闻列表
    private suspend fun loadNewsListByChannel(channelId: Long) {
        val result = newsListRepository.fetchNewsPage(
            channelId = channelId,
            page = currentPage,
            pageSize = 20
        )

        result.handle(
            onSuccess = { response ->
                val data = response.data?.data ?: emptyList()
                // 分页加载时追加数据
                _newsList.value = if (currentPage == 1) data else _newsList.value + data
            },
            onFailure = { failure ->
                if (currentPage > 1) currentPage--
                newsListFailureHandler(failure)
            }
        )
    }

    // 新闻列表失败处理
    private fun newsListFailureHandler(failure: NetResult.Failure) {
        if (failure.showErrorMessage) {
            sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "获取新闻列表失败"))
        }
    }

    // 加载更多
    fun loadMore() {
        // The shared flag blocks a load-more while loadData or another load-more is running.
        if (_isLoading.value) return
        val channelId = currentChannelId ?: return
        // The page is increased before launching, because loadNewsListByChannel reads currentPage
        // itself.
        currentPage++
        loadMoreJob = viewModelScope.launch {
            _isLoading.value = true
            loadNewsListByChannel(channelId)
            _isLoading.value = false
        }
    }

    // 刷新
    fun refresh() {
        // A running load-more is cancelled so that its append cannot land on the list after the
        // reset.
        loadMoreJob?.cancel()
        _newsList.value = emptyList()
        _bannerList.value = emptyList()
        // Clearing the channel makes loadMore a no-op until loadData chooses a channel again.
        currentChannelId = null
        loadData()
    }
}
