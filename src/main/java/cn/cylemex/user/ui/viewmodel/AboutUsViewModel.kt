/*
 * Holds the About Us screen's state: about info, latest version info, two update flags and a
 * loading flag, each exposed read-only as a StateFlow. Creating the view model starts both loads
 * at once in viewModelScope. checkVersion compares the server's versionNo with the installed
 * version code to set the update flags. dismissUpdate clears only the prompt flag. A failed
 * about-info load may emit a toast effect, while a failed version check changes no state.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.user.data.model.AboutInfo
import cn.cylemex.user.data.model.AppVersionEntity
import cn.cylemex.user.data.repository.MineRepository
import com.blankj.utilcode.util.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AboutUsViewModel @Inject constructor(
    private val mineRepository: MineRepository
) : BaseViewModel() {
    private val _aboutInfo = MutableStateFlow<AboutInfo?>(null)
    val aboutInfo: StateFlow<AboutInfo?> = _aboutInfo

    private val _versionInfo = MutableStateFlow<AppVersionEntity?>(null)
    val versionInfo: StateFlow<AppVersionEntity?> = _versionInfo

    private val _needUpdate = MutableStateFlow(false)
    val needUpdate: StateFlow<Boolean> = _needUpdate

    private val _forceUpdate = MutableStateFlow(false)
    val forceUpdate: StateFlow<Boolean> = _forceUpdate

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        loadAboutInfo()
        checkVersion()
    }

    /**
     * 本地 versionCode（Long，与接口 versionNo 比对用）
     */
    private fun getLocalVersionCode(): Long = try {
        // The version code is widened to Long so it can be compared directly with versionNo.
        AppUtils.getAppVersionCode().toLong()
    } catch (e: Exception) {
        // If the local code can't be read, 0 is used, so any positive versionNo prompts an update.
        0L
    }

    /**
     * 检查版本更新（versionNo 大于本地 versionCode 即提示更新）
     */
    fun checkVersion() {
        viewModelScope.launch {
            handle(mineRepository.getLastVersion(), onSuccess = { dto ->
                val data = dto.data
                _versionInfo.value = data
                val localCode = getLocalVersionCode()
                if ((data.versionNo ?: 0) > localCode) {
                    _needUpdate.value = true
                    _forceUpdate.value = data.forceUpdate
                } else {
                    // Both flags are reset here so that results from an earlier check don't
                    // linger.
                    _needUpdate.value = false
                    _forceUpdate.value = false
                }
            }, onFailure = {})
        }
    }

    fun dismissUpdate() {
        // forceUpdate is left unchanged, so a forced update stays recorded after the prompt is
        // hidden.
        _needUpdate.value = false
    }

    /**
     * 加载关于我们信息
     */
    fun loadAboutInfo() {
        viewModelScope.launch {
            // The loading flag is set before the request and cleared in both callbacks.
            _isLoading.value = true
            handle(
                result = mineRepository.getAboutInfo(),
                onSuccess = { dto ->
                    _isLoading.value = false
                    _aboutInfo.value = dto.data
                },
                onFailure = {
                    _isLoading.value = false
                    if (it.showErrorMessage) {
                        // If the exception has no message, a fixed fallback text is shown instead.
                        sendUiEffect(
                            UiEffect.ShowToast(
                                it.exception.message ?: "获取关于我们信息失败"
                            )
                        )
                    }
                }
            )
        }
    }
}
