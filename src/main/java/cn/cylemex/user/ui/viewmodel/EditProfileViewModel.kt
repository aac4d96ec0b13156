/*
 * Backs a profile-editing screen by holding the current user record, the pending nickname and
 * avatar review record, and a busy flag as state flows that the UI observes. Construction starts
 * both loads, and a successful review-state fetch in turn reloads the user record. Nickname and
 * avatar submissions are refused with a toast while the matching review state equals 1. Each
 * successful submission reloads the review state, so the screen shows the new pending value.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.model.ModifyAuditStateEntity
import cn.cylemex.user.data.repository.LoginRepository
import cn.cylemex.user.data.repository.MineRepository
import cn.cylemex.user.data.repository.ResourceUploadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val userLocalDataSource: UserLocalDataSource,
    private val mineRepository: MineRepository,
    private val resourceUploadRepository: ResourceUploadRepository,
    private val loginRepository: LoginRepository
) : BaseViewModel() {

    /**
     * Null until the first load finishes; after that it holds either the server copy or the
     * locally cached copy.
     */
    private val _userInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = _userInfo

    /**
     * Stays null until a review-state request succeeds; a failed request leaves any earlier value
     * in place.
     */
    private val _auditState = MutableStateFlow<ModifyAuditStateEntity?>(null)
    val auditState: StateFlow<ModifyAuditStateEntity?> = _auditState

    /**
     * Set to true by the nickname and avatar submissions and set back to false in both outcome
     * branches.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        loadUserInfo()
        loadAuditState()
    }

    /**
     * 加载用户信息
     * 优先请求最新数据，失败则返回缓存数据
     */
    private fun loadUserInfo() {
        // The server result wins; only on failure does the value fall back to the cache, which may
        // itself be null.
        viewModelScope.launch {
            val result = loginRepository.getUserInfo()

            result.handle(
                onSuccess = { userInfo ->
                    _userInfo.value = userInfo.data
                },
                onFailure = {
                    // 使用本地缓存数据
                    _userInfo.value = userLocalDataSource.getUserInfo()
                }
            )
        }
    }

    /**
     * 获取待审核的头像
     */
    fun getAuditAvatar(): String {
        // These readers fall back to an empty string or 0 while no review state is loaded, so a
        // check made before the first load completes sees state 0 and is not blocked.
        return _auditState.value?.auditAvatar ?: ""
    }

    /**
     * 获取待审核的昵称
     */
    fun getAuditNickname(): String {
        return _auditState.value?.auditNickname ?: ""
    }

    /**
     * 获取头像审核状态
     */
    fun getAvatarAuditState(): Int {
        return _auditState.value?.avatarState ?: 0
    }

    /**
     * 获取昵称审核状态
     */
    fun getNicknameAuditState(): Int {
        return _auditState.value?.nicknameState ?: 0
    }

    /**
     * 加载审核状态
     */
    fun loadAuditState() {
        viewModelScope.launch {
            // On success the user record is reloaded too, so init and refreshUserInfo each end up
            // requesting the user record twice.
            val result = mineRepository.getUserAuditState()
            result.handle(
                onSuccess = { response ->
                    _auditState.value = response.data
                    // 刷新用户信息
                    loadUserInfo()
                },
                onFailure = {
                    // 失败时不做处理
                }
            )
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        loadUserInfo()
        loadAuditState()
    }

    /**
     * 修改昵称
     */
    fun updateNickname(newNickname: String) {
        // 检查是否正在审核中
        if (getNicknameAuditState() == 1) {
            // State 1 blocks a new request; any other value, including the default 0, lets it
            // through.
            sendUiEffect(UiEffect.ShowToast("目前正在审核中，暂时不能发起修改申请"))
            return
        }

        // Blank means empty or whitespace only, so a value such as "  " is rejected before any
        // request is made.
        if (newNickname.isBlank()) {
            sendUiEffect(UiEffect.ShowToast("请输入用户昵称"))
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            // May be null if the user record has not loaded yet; it is passed on unchanged.
            val userId = _userInfo.value?.userId

            val result = mineRepository.updateNickName(newNickname, userId)
            result.handle(
                onSuccess = {
                    _isLoading.value = false
                    sendUiEffect(UiEffect.ShowToast("昵称修改已提交，请耐心等待审核结果!"))
                    loadAuditState()
                },
                onFailure = { error ->
                    _isLoading.value = false
                    if (error.showErrorMessage) {
                        // The toast appears only when the error asks for it, with a generic text
                        // when the exception has no message.
                        sendUiEffect(UiEffect.ShowToast(error.exception.message ?: "修改失败"))
                    }
                }
            )
        }
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(imagePath: String) {
        // 检查是否正在审核中
        if (getAvatarAuditState() == 1) {
            sendUiEffect(UiEffect.ShowToast("目前正在审核中，暂时不能发起修改申请"))
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            // Unlike the nickname path, the image path is not checked for blank before the upload.
            val result = resourceUploadRepository.upLoadHead(imagePath)
            result.handle(
                onSuccess = {
                    _isLoading.value = false
                    sendUiEffect(UiEffect.ShowToast("头像修改已提交，请耐心等待审核结果!"))
                    loadAuditState()
                },
                onFailure = { error ->
                    _isLoading.value = false
                    if (error.showErrorMessage) {
                        // Follows the same messaging rule as the nickname failure branch.
                        sendUiEffect(UiEffect.ShowToast(error.exception.message ?: "上传失败"))
                    }
                }
            )
        }
    }
}
