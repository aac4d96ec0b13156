/*
 * Checks and submits a new nickname for the locally stored user, and exposes loading and success
 * flags as StateFlows for the screen. A blank input is rejected with a toast before any coroutine
 * starts. Otherwise the stored user id is read, the repository update runs, and its NetResult goes
 * through handle to either the success branch or handleFailure. Both branches clear the loading
 * flag.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditNicknameViewModel @Inject constructor(
    private val userLocalDataSource: UserLocalDataSource,
    private val mineRepository: MineRepository
) : BaseViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Once set to true, nothing in this class resets it, so a screen that observes it sees success
     * for the rest of the ViewModel's life.
     */
    private val _submitSuccess = MutableStateFlow(false)
    val submitSuccess: StateFlow<Boolean> = _submitSuccess

    fun submitNickname(nickname: String) {
        // isBlank also rejects whitespace-only input such as "   ", and this path never sets the
        // loading flag.
        if (nickname.isBlank()) {
            sendUiEffect(UiEffect.ShowToast("请输入用户昵称"))
            return
        }
        viewModelScope.launch {
            _isLoading.value = true
            val userInfo = userLocalDataSource.getUserInfo()
            // This is null when no user info is stored, and the null is passed on to the
            // repository unchanged.
            val userId = userInfo?.userId
            val result = mineRepository.updateNickName(nickname, userId)

            result.handle(
                onSuccess = {
                    _isLoading.value = false
                    sendUiEffect(UiEffect.ShowToast("昵称修改已提交，请耐心等待审核结果!"))
                    _submitSuccess.value = true
                },
                onFailure = { handleFailure(it) }
            )
        }
    }

    private fun handleFailure(failure: NetResult.Failure) {
        _isLoading.value = false
        // The toast appears only when the failure asks for it, and it falls back to a generic text
        // when the exception has no message.
        if (failure.showErrorMessage) {
            sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "修改失败"))
        }
    }

}
