/*
 * Loads one consultation answer detail by id and exposes it with a loading flag. Success stores
 * the returned data in consultDetail. On failure the previous detail is kept, and a toast effect
 * may be sent through sendUiEffect.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.module.ConsultingAnswerDetailEntity
import cn.cylemex.news.data.repository.ConsultationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 咨询详情ViewModel
 * 负责加载咨询详情数据
 */
@HiltViewModel
class ConsultDetailViewModel @Inject constructor(
    private val consultationRepository: ConsultationRepository
) : BaseViewModel() {

    /** 详情数据 */
    private val _consultDetail = MutableStateFlow<ConsultingAnswerDetailEntity?>(null)
    val consultDetail: StateFlow<ConsultingAnswerDetailEntity?> = _consultDetail

    /** 加载状态 */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    fun loadConsultDetail(consultId: Long) {
        // Ids of zero or below return at once, which leaves isLoading and the current detail
        // untouched.
        if (consultId <= 0) {
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            consultationRepository.getConsultDetailById(consultId).handle(
                {
                    // isLoading clears before the detail is replaced, so observers can briefly see
                    // loading finished while the older detail is still present.
                    _isLoading.value = false
                    _consultDetail.value = it.data
                },
                { failure ->
                    _isLoading.value = false
                    // A toast is sent only when the failure asks for one. Its text is the
                    // exception message, or the fixed fallback when that message is null.
                    if (failure.showErrorMessage) {
                        sendUiEffect(UiEffect.ShowToast(failure.exception.message ?: "获取咨询详情失败"))
                    }
                }
            )
        }
    }
}
