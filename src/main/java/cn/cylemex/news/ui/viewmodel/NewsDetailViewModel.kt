/*
 * Holds a news article, a topic and a loading flag as read-only StateFlows, each filled by a
 * coroutine in viewModelScope. Fetches call NewsDetailRepository and, on success, store the
 * response's data field in the matching backing flow. A like goes through NewsOperationRepository
 * and, on success, updates the loaded article in place rather than fetching it again. Only
 * article-fetch failures can reach the UI, as a toast.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.TopicDetail
import cn.cylemex.news.data.repository.NewsDetailRepository
import cn.cylemex.news.data.repository.NewsOperationRepository
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    private val newsDetailRepository: NewsDetailRepository,
    private val operationRepository: NewsOperationRepository
) : BaseViewModel() {

    // ====================== 新闻详情状态 ======================
    private val _newsDetail = MutableStateFlow<NewArticleDetail?>(null)
    /**
     * Stays null until the first successful getNewsDetail call.
     */
    val newsDetail: StateFlow<NewArticleDetail?> = _newsDetail.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // ====================== 专题详情状态 ======================
    private val _topicDetail = MutableStateFlow<TopicDetail?>(null)
    val topicDetail: StateFlow<TopicDetail?> = _topicDetail.asStateFlow()

    // ====================== 新闻详情方法 ======================
    fun getNewsDetail(docId: Long) {
        viewModelScope.launch {
            // The flag is set before the request and cleared after handle returns, whether the
            // request succeeded or failed.
            _isLoading.value = true
            val result = newsDetailRepository.getNewsDetail(docId)
            result.handle(
                onSuccess = { data ->
                    _newsDetail.value = data.data
                    LogUtils.d("TAG", "getNewsDetail: ${data.data}")
                },
                onFailure = { failure ->
                    if (failure.showErrorMessage) {
                        // The toast is sent only when the failure asks for it, and uses a fixed
                        // fallback text if the exception has no message.
                        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "获取新闻详情失败"))
                    }
                }
            )
            _isLoading.value = false
        }
    }

    // ====================== 专题详情方法 ======================
    fun getTopicDetail(topicId: Long) {
        viewModelScope.launch {
            // A failed request leaves topicDetail holding its previous value.
            val result = newsDetailRepository.getTopicDetail(topicId)
            result.handle(
                onSuccess = { data ->
                    _topicDetail.value = data.data
                },
                onFailure = { failure ->
                }
            )
        }
    }

    fun likeOperation(id: Long) {
        viewModelScope.launch {
            val result = operationRepository.likeOperation(id)
            result.handle(
                onSuccess = {
                    // 点赞成功后更新本地状态
                    val currentState = _newsDetail.value
                    if (currentState != null) {
                        // 只更新当前的文章
                        if (currentState.id == id) {
                            // Flips the like state locally, for example userLikeType 1 and
                            // likeCount 5 become 0 and 4, while any other userLikeType becomes 1
                            // with the count raised by one. If no article is loaded or its id
                            // differs, a successful like changes nothing.
                            val newState = currentState.copy(
                                userLikeType = if (currentState.userLikeType == 1) 0 else 1,
                                likeCount = if (currentState.userLikeType == 1)
                                    currentState.likeCount - 1 else currentState.likeCount + 1
                            )
                            _newsDetail.value = newState
                        }
                    }
                }, onFailure = {}
            )
        }
    }

}
