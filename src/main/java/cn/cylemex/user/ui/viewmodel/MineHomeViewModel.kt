/*
 * Supplies the "mine" home screen with the locally stored user profile and the latest app version
 * info, each held in a nullable StateFlow that starts at null. The version lookup starts from init
 * when the ViewModel is created and can be repeated through getAppInfo. The profile loads only
 * when loadUserInfo is called.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.model.AppVersionEntity
import cn.cylemex.user.data.repository.MineRepository
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MineHomeViewModel @Inject constructor(
    private val userLocalDataSource: UserLocalDataSource,
    private val mineRepository: MineRepository
) : ViewModel() {
    private val _userInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = _userInfo

    fun loadUserInfo() {
        viewModelScope.launch {
            val userInfo = userLocalDataSource.getUserInfo()
            LogUtils.d("本地用户信息", userInfo)
            // This is null when nothing is stored, so collectors must handle a missing user.
            _userInfo.value = userInfo
        }
    }

    private val _versionInfo = MutableStateFlow<AppVersionEntity?>(null)
    val versionInfo: StateFlow<AppVersionEntity?> = _versionInfo

    /**
     * This block sits below the _versionInfo declaration, so that flow is already initialised when
     * the request launched here writes to it.
     */
    init {
        getAppInfo()
    }

    fun getAppInfo() {
        viewModelScope.launch {
            val result = mineRepository.getLastVersion()
            result.handle(
                onSuccess = { versionInfo ->
                    _versionInfo.value = versionInfo.data
                },
                onFailure = { handleFailure(it) }
            )
        }
    }

    /**
     * Failures are ignored here, so versionInfo keeps its previous value, which is null if no
     * fetch has succeeded yet.
     */
    private fun handleFailure(failure: NetResult.Failure) {
    }

}
