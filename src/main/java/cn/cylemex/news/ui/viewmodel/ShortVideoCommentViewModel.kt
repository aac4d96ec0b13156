/*
 * Holds the comment list for one short video and pages through it, merging top-level comments and
 * their reply pages into one StateFlow of UI models. loadComments fetches ten comments per page
 * and, on a refresh, also fetches the first reply page of every comment in parallel.
 * loadMoreReplies, toggleExpand and loadRepliesForComment update single entries by locating them
 * by comment id in the latest list, and mark them busy while a request runs. sendComment and
 * likeComment change data on the server; sending triggers a full refresh, while liking edits the
 * list locally first.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.customui.paging.PagerResponse
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.ShortVideoCommentUiModel
import cn.cylemex.news.data.repository.NewsCommentRepository
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShortVideoCommentViewModel @Inject constructor(
    private val commentRepository: NewsCommentRepository
) : BaseViewModel() {
    // 评论列表数据
    private val _comments = MutableStateFlow<List<ShortVideoCommentUiModel>>(emptyList())
    val comments: StateFlow<List<ShortVideoCommentUiModel>> = _comments

    // 是否正在加载评论
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // 当前加载的视频ID
    private var currentVideoId: Long = -1L
    /**
     * Next page to request; it starts at 1 and only advances after a non-empty page.
     */
    private var currentPage = 1 // 当前评论页码
    /**
     * Kept so that a refresh or a switch of video can cancel the previous page request.
     */
    private var loadJob: Job? = null
    private val _hasMoreComments = MutableStateFlow(true)
    val hasMoreComments: StateFlow<Boolean> = _hasMoreComments.asStateFlow()

    /**
     * 加载评论列表
     * @param videoId 视频ID
     * @param reset 是否是刷新
     */
    fun loadComments(videoId: Long, reset: Boolean = false) {
        // 刷新或切换视频时重置数据
        if (reset || currentVideoId != videoId) {
            // Reset cancels any in-flight load first, so the load below runs for the new state.
            loadJob?.cancel()
            // A cancelled job may never reach the flag reset at the end of its coroutine, so the
            // flag is cleared here; otherwise the guard below would block every later load.
            _isLoading.value = false
            currentVideoId = videoId
            currentPage = 1
            _hasMoreComments.value = true
            _comments.value = emptyList()
        }

        // 避免重复请求
        if (_isLoading.value || !_hasMoreComments.value) return

        // Set before launching, so a second call arriving before the request finishes returns at
        // the guard above.
        _isLoading.value = true
        loadJob = viewModelScope.launch {
            commentRepository.getCommentList(
                videoId,
                currentPage,
                10,
                false
            ).handle(
                onSuccess = { success ->
                    val response = success.data

                    // 刷新时同时加载每条评论的第一页回复
                    val newCommentItems = if (reset && response.data.isNotEmpty()) {
                        // Each comment gets its own async reply request; awaitAll returns results
                        // in the same order as response.data, so comment order is preserved.
                        response.data.map { comment ->
                            async {
                                val repliesResult = commentRepository.getReplies(
                                    docId = videoId,
                                    id = comment.id,
                                    pageNo = 1,
                                    pageSize = 20
                                )
                                // A failed reply request falls back to no replies, hasMoreReplies
                                // false and page 0 instead of failing the whole comment page.
                                val repliesData =
                                    (repliesResult as? NetResult.Success<PagerResponse<CommentEntity>>)?.data
                                val replies = repliesData?.data ?: emptyList()
                                ShortVideoCommentUiModel(
                                    comment = comment,
                                    loadedReplies = replies,
                                    hasMoreReplies = repliesData?.hasMore ?: false,
                                    currentPage = if (replies.isNotEmpty()) 1 else 0,
                                    isExpanded = false,
                                    isLoadingMore = false
                                )
                            }
                        }.awaitAll()
                    } else {
                        // Page 0 means no replies are loaded yet, so the first loadMoreReplies
                        // call asks for page 0 + 1 = 1.
                        response.data.map { comment ->
                            ShortVideoCommentUiModel(comment = comment, currentPage = 0)
                        }
                    }

                    // 更新评论列表
                    _comments.value =
                        if (reset) newCommentItems else _comments.value + newCommentItems

                    // 更新是否还有更多评论的标志
                    _hasMoreComments.value = response.hasMore

                    // 本页有数据时，页码加一
                    if (response.data.isNotEmpty()) {
                        // Example: page 1 returns 10 comments, so the next call requests page 2;
                        // an empty page leaves the number unchanged.
                        currentPage++
                    }
                },
                onFailure = { failure ->
                    // 如果需要显示错误消息
                    if (failure.showErrorMessage) {
                        // Falls back to a fixed message when the exception has none.
                        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "加载评论失败"))
                    }
                    // 禁用后续分页
                    _hasMoreComments.value = false
                }
            )

            // Runs after either branch, so the next page can be requested; it is skipped if the
            // job is cancelled.
            _isLoading.value = false
        }
    }

    /**
     * 加载更多回复
     */
    fun loadMoreReplies(videoId: Long, commentId: Long) {
        // Works on a copy of the current list; the entry is found by id because positions change
        // as pages are appended.
        val currentList = _comments.value.toMutableList()
        val commentIndex = currentList.indexOfFirst { it.comment.id == commentId }

        if (commentIndex == -1) return

        LogUtils.d(
            "loadMoreReplies",
            "loadMoreReplies: ${currentList[commentIndex].hasMoreReplies} ${currentList[commentIndex].isLoadingMore}"
        )
        val item = currentList[commentIndex]
        // Skips the request while one is already running for this comment or the server reported
        // no further replies.
        if (item.hasMoreReplies && !item.isLoadingMore) {
            // Example: with reply page 2 loaded, page 3 is requested.
            loadRepliesForComment(videoId, commentId, commentIndex, item.currentPage + 1)
        }
    }


    fun loadRepliesForComment(
        videoId: Long,
        commentId: Long,
        commentIndex: Int,
        page: Int
    ) {
        // The reply result is written into the latest list, at the position this comment has
        // when the response arrives.
        val currentList = _comments.value.toMutableList()
        // commentIndex must be a valid position in the current list when this is called.
        val item = currentList[commentIndex]
        // The busy flag makes loadMoreReplies ignore repeated taps until the response arrives.
        currentList[commentIndex] = item.copy(isLoadingMore = true)
        _comments.value = currentList

        viewModelScope.launch {
            val result = commentRepository.getReplies(videoId, commentId, page, 20)
            result.handle(
                onSuccess = { success ->
                    val replies = success.data.data
                    val hasMore = success.data.hasMore

                    // 更新UI
                    val updatedList = _comments.value.toMutableList()
                    val index = updatedList.indexOfFirst { it.comment.id == commentId }
                    if (index != -1) {
                        // If the comment has left the list in the meantime, the index is -1 and
                        // the response is dropped.
                        val updatedItem = updatedList[index]
                        updatedList[index] = updatedItem.copy(
                            loadedReplies = if (page == 1) {
                                replies // 第一页，直接替换
                            } else {
                                updatedItem.loadedReplies + replies // 后续加载，追加到现有列表
                            },
                            hasMoreReplies = hasMore,
                            currentPage = page,
                            isLoadingMore = false
                        )

                        _comments.value = updatedList
                    }
                },
                onFailure = {
                    // 更新加载状态
                    val updatedList = _comments.value.toMutableList()
                    val index = updatedList.indexOfFirst { it.comment.id == commentId }
                    if (index != -1) {
                        // Only the busy flag is cleared; currentPage stays as it was, so a retry
                        // requests the same page again.
                        updatedList[index] = updatedList[index].copy(isLoadingMore = false)
                        _comments.value = updatedList
                    }
                }
            )
        }
    }

    /**
     * parentId is passed to the repository unchanged; null is the default.
     */
    fun sendComment(text: String, videoId: Long,parentId: Long?=null) {
        viewModelScope.launch {
            val result = commentRepository.sendComment(text, videoId,parentId)
            result.handle(
                onSuccess = {
                    // 发送成功后重新加载评论
                    loadComments(videoId, true)
                }, onFailure = { failure ->
                    if (failure.showErrorMessage) {
                        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "发送评论失败"))
                    }
                }
            )
        }
    }

    /**
     * Collapses an expanded entry, loads page 1 of replies when none are loaded yet, and otherwise
     * expands using the replies already held.
     */
    fun toggleExpand(videoId: Long, commentId: Long) {
        val currentList = _comments.value.toMutableList()
        val commentIndex = currentList.indexOfFirst { it.comment.id == commentId }
        // The comment id is expected to be present in the list.
        val item = currentList[commentIndex]

        // 如果已经展开，则折叠
        if (item.isExpanded) {
            currentList[commentIndex] = item.copy(
                isExpanded = false  // 回到折叠状态
            )
            _comments.value = currentList
            return
        }

        // 如果还没有加载任何回复，则开始加载回复
        if (item.loadedReplies.isEmpty()) {
            // Returns right after starting the request; isExpanded is not changed by this call.
            loadRepliesForComment(
                videoId = videoId,
                commentId = commentId,
                commentIndex = commentIndex,
                page = 1
            )
            return
        }

        // 直接展开，因为已经有了回复数据
        currentList[commentIndex] = item.copy(
            isExpanded = true
        )
        _comments.value = currentList
    }

    /**
     * Updates the like state locally at once and then sends the like operation to the repository.
     */
    fun likeComment(commentId: Long, commentIndex: Int) {
        val currentList = _comments.value.toMutableList()

        val commentItem = currentList[commentIndex]
        // Example: userLikeType 0 with 4 likes becomes 1 with 5; userLikeType 1 with 1 like
        // becomes 0 with a count of 0.
        val newLikeType = if (commentItem.comment.userLikeType == 0) 1 else 0
        val newLikeCount =
            (commentItem.comment.commentLikeCount ?: 0) + if (newLikeType == 1) 1 else -1
        val updatedComment = commentItem.comment.copy(
            commentLikeCount = if (newLikeCount > 0) newLikeCount else null,
            userLikeType = newLikeType
        )
        val updatedCommentItem = commentItem.copy(comment = updatedComment)
        currentList[commentIndex] = updatedCommentItem

        _comments.value = currentList
        viewModelScope.launch {
            // The result of the like operation is not read, so the local change stays as set
            // above.
            commentRepository.commentLikeOperation(commentId)
        }
    }
}
