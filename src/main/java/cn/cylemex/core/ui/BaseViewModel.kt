/*
 * Base ViewModel with a hot stream of one-shot UI effects that screens collect.
 */
package cn.cylemex.core.ui

import androidx.lifecycle.ViewModel
import cn.cylemex.core.utils.UiEffect
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * ViewModel 基类：提供一次性界面效果（Toast、对话框）的发送与订阅
 */
open class BaseViewModel : ViewModel() {

    /**
     * There is no replay, so effects sent while nothing collects are lost. With collectors
     * present, at most 16 effects wait before the oldest is dropped, so tryEmit never fails.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val uiEffect: SharedFlow<UiEffect> = _uiEffect.asSharedFlow()

    /**
     * 非挂起：可在普通函数中调用
     */
    fun sendUiEffect(effect: UiEffect) {
        _uiEffect.tryEmit(effect)
    }
}
