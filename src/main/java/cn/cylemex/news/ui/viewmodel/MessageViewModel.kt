/*
 * Keeps the message screen's state: unread counts per message type, and one paged list for the
 * type being shown. getDcyMessageList pages through one type at a time, using currentType,
 * currentPage, _hasMore and _isLoading as shared guards. Failures from both calls become a toast
 * effect with fallback text.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.MessageEntity
import cn.cylemex.news.data.repository.MessageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 消息页：各类型未读数与当前类型的消息列表（分页）
 */
@HiltViewModel
class MessageViewModel @Inject constructor(
    private val repository: MessageRepository
) : BaseViewModel() {

    // 未读数，key 为 msgType
    private val _unreadCounts = MutableStateFlow<Map<String, Int?>>(emptyMap())
    val unreadCounts: StateFlow<Map<String, Int?>> = _unreadCounts.asStateFlow()

    private val _messageList = MutableStateFlow<List<MessageEntity>>(emptyList())
    val messageList: StateFlow<List<MessageEntity>> = _messageList.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts at type 0 and page 1, so a first call for type 0 without reset skips the restart
     * branch yet still requests page 1 into the empty list.
     */
    private var currentType = 0
    private var currentPage = 1
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    fun getMessageTypeUnReadNumber() {
        viewModelScope.launch {
            repository.getMsgUnreadCnt().handle(
                onSuccess = { _unreadCounts.value = it.data },
                onFailure = { sendUiEffect(UiEffect.ShowToast(it.exception.message ?: "获取未读消息失败")) }
            )
        }
    }

    /**
     * 加载某一类型的消息；换类型或 reset 时从第一页重新加载，否则加载下一页
     */
    fun getDcyMessageList(msgType: Int, reset: Boolean = false) {
        val restart = reset || msgType != currentType
        // Drops the call while a request is in flight, including a type switch or reset, and drops
        // further paging of the same type once no more pages are reported.
        if (_isLoading.value || (!_hasMore.value && !restart)) return
        if (restart) {
            currentType = msgType
            currentPage = 1
            _hasMore.value = true
            _messageList.value = emptyList()
        }
        _isLoading.value = true
        viewModelScope.launch {
            // On success, page 1 replaces the list and later pages append: page 2 with 10 items
            // adds 10 rows and moves the next request to page 3, while an empty page keeps
            // currentPage. On failure hasMore turns false, so paging this type stops until a reset
            // or a type change.
            repository.getDcyMessageList(msgType, currentPage).handle(
                onSuccess = { success ->
                    val list = success.data.data
                    _hasMore.value = success.data.hasMore
                    _messageList.value = if (currentPage == 1) list else _messageList.value + list
                    if (list.isNotEmpty()) currentPage++
                },
                onFailure = {
                    sendUiEffect(UiEffect.ShowToast(it.exception.message ?: "获取消息列表失败"))
                    _hasMore.value = false
                }
            )
            // Cleared after handle finishes on either path, which reopens the guard above.
            _isLoading.value = false
        }
    }
}
