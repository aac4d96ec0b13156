/*
 * Holds the comment screen's state for one news document as read-only StateFlows: a paged
 * top-level comment list, a paged reply list and the loading and has-more flags for each.
 * loadComments pages through the repository ten comments at a time and keeps at most one load
 * running through loadJob, while currentDocId and currentPage record the document and the next
 * page to request. commentLikeOperation toggles a like and patches the matching item in whichever
 * list holds it. Failures can be shown as toast effects through the base class's sendUiEffect.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.repository.NewsCommentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewsCommentViewModel @Inject constructor(
    private val commentRepository: NewsCommentRepository
) : BaseViewModel() {
    private val _comments = MutableStateFlow<List<CommentEntity>>(emptyList())
    val comments: StateFlow<List<CommentEntity>> = _comments.asStateFlow()

    private val _isCommentLoading = MutableStateFlow(false)
    val isCommentLoading: StateFlow<Boolean> = _isCommentLoading.asStateFlow()

    private val _hasMoreComments = MutableStateFlow(true)
    val hasMoreComments: StateFlow<Boolean> = _hasMoreComments.asStateFlow()

    // 标记有无加载完成
    private val _loadingFinish = MutableStateFlow(false)
    val loadingFinish: StateFlow<Boolean> = _loadingFinish.asStateFlow()

    /**
     * Starts at -1 so the first loadComments call for any real id counts as a new document and
     * resets the paging state.
     */
    private var currentDocId: Long = -1
    /**
     * The 1-based page that the next getCommentList call requests. It advances only after a page
     * that returned items.
     */
    private var currentPage = 1

    /**
     * Replies to a single comment. Page 1 replaces this list and later pages append to it.
     */
    private val _replyComments = MutableStateFlow<List<CommentEntity>>(emptyList())
    val replyComments: StateFlow<List<CommentEntity>> = _replyComments.asStateFlow()
    private val _isReplyLoading = MutableStateFlow(false)
    val isReplyLoading: StateFlow<Boolean> = _isReplyLoading.asStateFlow()

    private val _hasMoreReplies = MutableStateFlow(true)
    val hasMoreReplies: StateFlow<Boolean> = _hasMoreReplies.asStateFlow()

    /**
     * The new like state is worked out locally from the item's current userLikeType, not read from
     * the response. isOneLeve picks the top-level list when true and the reply list otherwise. If
     * the id is not in that list, nothing changes.
     */
    fun commentLikeOperation(id: Long, isOneLeve: Boolean = true) {
        viewModelScope.launch {
            val res = commentRepository.commentLikeOperation(id)
            res.handle(onSuccess = {
                val targetList = if (isOneLeve) _comments else _replyComments
                val list = targetList.value
                val index = list.indexOfFirst { it.id == id }
                if (index != -1) {
                    val item = list[index]
                    // For example, likeType 0 with a count of 3 becomes 1 with 4, and likeType 1
                    // with a count of 1 becomes 0 with 0.
                    val newLikeType = if (item.userLikeType == 0) 1 else 0
                    val delta = if (newLikeType == 1) 1 else -1
                    val newCount = (item.commentLikeCount ?: 0) + delta

                    val updatedItem = item.copy(
                        userLikeType = newLikeType,
                        commentLikeCount = if (newCount > 0) newCount else null
                    )
                    val updatedList = list.toMutableList()
                    updatedList[index] = updatedItem
                    // A new list is assigned because StateFlow only emits when the new value is
                    // not equal to the old one.
                    targetList.value = updatedList.toList()
                }
            }, onFailure = {})
        }
    }

    /**
     * The job of the load currently in progress. Only loadComments cancels it.
     */
    private var loadJob: Job? = null

    fun loadComments(docId: Long, reset: Boolean = false) {
        // A reset or another document cancels any load in progress first, so the load below runs
        // for the new state. A reset also skips the no-more-pages check.
        if (reset || currentDocId != docId) {
            loadJob?.cancel()
            // A cancelled job never reaches its own flag reset, so the flag is cleared here or the
            // guard below would block every later load.
            _isCommentLoading.value = false
        }
        // A new call is dropped while a load is running, or once the last page has arrived, unless
        // reset is set.
        if (_isCommentLoading.value || (!_hasMoreComments.value && !reset)) return

        if (reset || currentDocId != docId) {
            currentDocId = docId
            currentPage = 1
            _hasMoreComments.value = true
            _comments.value = emptyList()
        }

        if (!_hasMoreComments.value) return  // 防御性检查

        _isCommentLoading.value = true

        loadJob = viewModelScope.launch {
            // Requests ten comments per page.
            val res = commentRepository.getCommentList(docId, currentPage, 10)
            res.handle(
                onSuccess = { data ->
                    val comments = data.data.data
                    _hasMoreComments.value = data.data.hasMore
                    _comments.value = if (reset || currentPage == 1) {
                        comments
                    } else {
                        // Later pages append to the list. currentPage increases only when the page
                        // had items, so a call after an empty page asks for the same page again.
                        _comments.value + comments
                    }
                    if (comments.isNotEmpty()) currentPage++
                },
                onFailure = { e ->
                    if (e.showErrorMessage) {
                        sendUiEffect(
                            UiEffect.ShowToast(
                                e.exception.message ?: "加载评论失败"
                            )
                        )
                    }
                    _hasMoreComments.value = false // 防止失败后重复加载
                }
            )
            // Both success and failure reach this point, so the loading flag is always cleared and
            // loadingFinish stays true from then on.
            _loadingFinish.value = true
            _isCommentLoading.value = false
        }
    }

    /**
     * Unlike loadComments, there is no in-flight guard or job tracking here. The caller picks the
     * page, and a failure leaves the list and hasMoreReplies unchanged.
     */
    fun loadReplies(docId: Long, commentId: Long, page: Int = 1) {
        viewModelScope.launch {
            _isReplyLoading.value = true
            commentRepository.getReplies(
                docId,
                commentId,
                page
            ).handle(onSuccess = {
                _replyComments.value = if (page == 1) {
                    it.data.data
                } else {
                    _replyComments.value + it.data.data
                }
                _hasMoreReplies.value = it.data.hasMore
                _isReplyLoading.value = false
            }, onFailure = {
                _isReplyLoading.value = false
            })
        }
    }

    /**
     * id and the optional pid are passed to the repository as given. On success only a
     * pending-review toast is shown, and neither comment list is updated.
     */
    fun sendComment(commentText: String, id: Long, pid: Long? = null) {
        viewModelScope.launch {
            val res = commentRepository.sendComment(commentText, id, pid)
            res.handle(
                onSuccess = {
                    sendUiEffect(UiEffect.ShowToast("评论成功，请耐心等待审核！"))
                }, onFailure = { e ->
                    if (e.showErrorMessage) {
                        sendUiEffect(
                            UiEffect.ShowToast(
                                e.exception.message ?: "评论发送失败"
                            )
                        )
                    }
                }
            )
        }
    }
}
