/*
 * Supplies paged news lists for one channel, either a regular channel filtered by tags or a topic
 * channel, plus a pull-to-refresh flag. Each Pager builds its paging source from currentChannelId
 * and channelTags when a source is created. initChannel or initTopicChannel must therefore run
 * before the flow is first collected, and later changes apply only to newly created sources.
 * refresh emits on a shared trigger handed to every source and keeps isRefreshing true for one
 * second.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.repository.NewsListRepository
import cn.cylemex.news.ui.model.NewsPagingSource
import cn.cylemex.news.ui.model.TopicNewsPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewListViewModel @Inject constructor(
    private val repository: NewsListRepository
) : BaseViewModel() {

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * Stays -1 until one of the init methods sets it.
     */
    private var currentChannelId: Long = -1

    /**
     * Holds comma-separated tags. A null or empty value yields a one-element list holding an empty
     * string, because splitting "" on "," returns [""].
     */
    private var channelTags: String? = ""

    // 刷新触发器，传给 PagingSource
    private val _refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that return after a
     * configuration change reuse them instead of reloading.
     */
    val newsPagingFlow: Flow<PagingData<NewsInfoEntity>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            NewsPagingSource(
                repository,
                currentChannelId,
                (channelTags ?: "").split(",").toMutableList(),
                _refreshTrigger
            )
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Unlike newsPagingFlow, this source receives no tags, only the channel id and the shared
     * trigger.
     */
    val topicNewsPagingFlow: Flow<PagingData<NewsInfoEntity>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            TopicNewsPagingSource(
                repository,
                currentChannelId,
                _refreshTrigger
            )
        }
    ).flow.cachedIn(viewModelScope)

    fun initChannel(channelId: Long, tags: String?) {
        currentChannelId = channelId
        channelTags = tags
    }

    fun initTopicChannel(channelId: Long) {
        currentChannelId = channelId
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // The shared flow has no replay or buffer. If no source is collecting the trigger, the
            // emit returns at once and the signal is dropped.
            try {
                // 发出刷新信号
                _refreshTrigger.emit(Unit)
                // 保持刷新状态 1 秒
                delay(1000)
            } finally {
                // Running this in finally clears the flag even if the coroutine is cancelled
                // during the delay.
                _isRefreshing.value = false
            }
        }
    }
}
