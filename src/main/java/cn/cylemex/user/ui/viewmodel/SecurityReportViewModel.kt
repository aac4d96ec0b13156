/*
 * Keeps a security report form's type, description and phone as state flows that the UI setters
 * overwrite, and submit validates that state and sends it through the repository. Each
 * submission's outcome is emitted once as a SubmitResult on a shared flow that keeps no replay, so
 * only collectors active at emit time receive it.
 */
package cn.cylemex.user.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.user.data.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 安全举报 ViewModel
 */
@HiltViewModel
class SecurityReportViewModel @Inject constructor(
    private val repository: MineRepository
) : BaseViewModel() {

    private val _reportType = MutableStateFlow(0)
    val reportType: StateFlow<Int> = _reportType

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone

    private val _submitResult = MutableSharedFlow<SubmitResult>()
    val submitResult: SharedFlow<SubmitResult> = _submitResult.asSharedFlow()

    fun setReportType(type: Int) {
        _reportType.value = type
    }

    fun updateContent(text: String) {
        _content.value = text
    }

    fun updatePhone(text: String) {
        _phone.value = text
    }

    fun submit() {
        val content = _content.value
        // A whitespace-only description is rejected whatever its length; otherwise a 14-character
        // text fails and one of exactly 15 characters passes.
        if (content.isBlank() || content.length < 15) {
            // emit suspends, so even the validation error is sent from a coroutine, and the return
            // below keeps the repository from being called.
            viewModelScope.launch {
                _submitResult.emit(SubmitResult.Error("问题描述必须大于15字"))
            }
            return
        }
        viewModelScope.launch {
            val type = _reportType.value
            // A blank phone is passed as null instead of an empty string.
            val phone = _phone.value.takeIf { it.isNotBlank() }
            val result = repository.submitSecurityReport(type, content, phone)
            // A failure whose exception has no message falls back to the generic error text.
            when (result) {
                is NetResult.Success -> _submitResult.emit(SubmitResult.Success)
                is NetResult.Failure -> _submitResult.emit(SubmitResult.Error(result.exception.message ?: "提交失败"))
            }
        }
    }

    /**
     * Success carries nothing; Error carries the text shown to the user.
     */
    sealed class SubmitResult {
        data object Success : SubmitResult()
        data class Error(val message: String) : SubmitResult()
    }
}
