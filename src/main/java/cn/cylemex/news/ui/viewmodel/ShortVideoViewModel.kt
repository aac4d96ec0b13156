/*
 * Backs a short-video feed by exposing a cached paging flow of news items for one channel and
 * recording the result of like toggles. initChannel stores the channel id and optional first item.
 * The Pager's factory reads these only when it builds a PagingSource, so initChannel must run
 * before the flow is first collected for its values to apply. likeOperation calls the operation
 * repository and writes the resulting like count and type into a Compose state map keyed by item
 * id.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.ShortVideoLikeRecord
import cn.cylemex.news.data.repository.NewsOperationRepository
import cn.cylemex.news.data.repository.ShortVideoListRepository
import cn.cylemex.news.ui.model.ShortVideoPagingSource

import com.blankj.utilcode.util.LogUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShortVideoViewModel @Inject constructor(
    private val repository: ShortVideoListRepository,
    private val operationRepository: NewsOperationRepository
) : BaseViewModel() {

    /**
     * Optional item handed to each new ShortVideoPagingSource; it stays null until initChannel
     * supplies one.
     */
    private var firstItem: NewsInfoEntity? = null

    private val _isRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * A Compose snapshot map, so composables reading an entry recompose when likeOperation writes
     * it; it holds only ids that likeOperation has touched.
     */
    private val _localLikeStates = mutableStateMapOf<Long, ShortVideoLikeRecord>()
    /**
     * Read-only view of the same map, so callers outside this class cannot write like records.
     */
    val localLikeStates: Map<Long, ShortVideoLikeRecord> get() = _localLikeStates

    /** 当前的频道 ID（-1 = 未初始化） */
    private var currentChannelId: Long = -1L

    /**
     * 内容刷新触发器，传给 [ShortVideoPagingSource]。
     */
    private val _refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * The factory lambda runs once per PagingSource and captures currentChannelId and firstItem at
     * that moment; cachedIn keeps loaded pages in viewModelScope, so collecting again after a
     * configuration change reuses them.
     */
    val newsPagingFlow: Flow<PagingData<NewsInfoEntity>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = {
            ShortVideoPagingSource(
                repository,
                currentChannelId,
                _refreshTrigger,
                firstItem,
            )
        }
    )
        .flow
        .cachedIn(viewModelScope)

    // ──────────────────────────────────────────────
    // 公开 API
    // ──────────────────────────────────────────────

    /**
     * 初始化频道及首条数据。
     */
    fun initChannel(channelId: Long, initFirstItem: NewsInfoEntity?) {
        currentChannelId = channelId
        this.firstItem = initFirstItem
    }


    /**
     * A currentLikeType of 1 becomes 0 and the count drops by one; any other value becomes 1 and
     * the count rises by one. For example, type 1 with count 10 gives type 0 with count 9. On
     * failure the passed-in values are written back, so the entry shows the state from before the
     * tap.
     */
    fun likeOperation(id: Long, currentLikeType: Int, currentLikeCount: Int) {
        LogUtils.d("ShortVideoViewModel", "likeOperation - old :  likecount = $currentLikeCount  userLiketype=  $currentLikeType")
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            operationRepository.likeOperation(id)
                .handle(
                    onSuccess = {
                        val newLikeType = if (currentLikeType == 1) 0 else 1
                        // 取消点赞时减少计数，否则增加计数
                        val newLikeCount = if (currentLikeType == 1) currentLikeCount - 1 else currentLikeCount + 1
                        LogUtils.d("ShortVideoViewModel", "likeOperation - new :  likecount = $newLikeCount  userLiketype=  $newLikeType")
                        _localLikeStates[id] = ShortVideoLikeRecord(
                            likeCount = newLikeCount,
                            userLikeType = newLikeType
                        )
                    },
                    onFailure = {
                        // 失败时恢复为原状态
                        _localLikeStates[id] = ShortVideoLikeRecord(
                            likeCount = currentLikeCount,
                            userLikeType = currentLikeType
                        )
                    }
                )
        }
    }
}
