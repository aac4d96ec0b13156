/*
 * Loads the child channels of a parent channel id and publishes them, together with a loading
 * flag, through two read-only state flows. childChannels stays null until the first load ends.
 * After that it holds the repository data, or an empty list on failure, so a caller can tell "not
 * loaded yet" apart from "no children".
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.repository.NewsHomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 按父频道 id 加载子频道列表
 */
@HiltViewModel
class ChildChannelViewModel @Inject constructor(
    private val repository: NewsHomeRepository,
) : ViewModel() {
    private val _childChannels = MutableStateFlow<List<NewsChannelEntity>?>(null)
    val childChannels: StateFlow<List<NewsChannelEntity>?> = _childChannels

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    fun loadChildChannels(pid: Long) {
        viewModelScope.launch {
            // The flag goes true before the repository call and returns to false only after the
            // list is stored, so observers see the new list before loading clears.
            _isLoading.value = true
            when (val result = repository.getChildChannelByPid(pid)) {
                is NetResult.Success -> _childChannels.value = result.data
                is NetResult.Failure -> _childChannels.value = emptyList()
            }
            _isLoading.value = false
        }
    }
}
