/*
 * Turns a stream of UI effects into a flash flag: a toast effect switches the shared Compose state
 * on, and a dialog effect leaves it untouched.
 */
package cn.cylemex.user.ui.component

import androidx.compose.runtime.MutableState
import cn.cylemex.core.utils.UiEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于收集《UiEffect》消息流，并处理闪烁动画状态。
 * 
 * 如果《UiEffect》为《ShowToast》实例，则将《flashAnimation》设置为true；
 * 对于《ShowDialog》，则不做任何处理。
 * 
 * @param flashAnimation 是否开启闪烁动画。
 */
class FlashEffectCollector(
    private val flashAnimation: MutableState<Boolean>
) : FlowCollector<UiEffect> {
    /**
     * Only ever sets the flag to true; this collector never resets it, so a later toast finds it
     * already on.
     */
    override suspend fun emit(value: UiEffect) {
        // 根据effect的不同状态，设置flashAnimation的值
        when (value) {
            is UiEffect.ShowToast -> flashAnimation.value = true
            // 如果是ShowDialog则不处理
            is UiEffect.ShowDialog -> {}
        }
    }
}
