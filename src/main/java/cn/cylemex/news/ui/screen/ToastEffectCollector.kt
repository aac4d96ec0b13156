/*
 * Shows each UiEffect.ShowToast from a collected flow as a short toast, and ignores every other
 * effect type.
 */
package cn.cylemex.news.ui.screen

import android.content.Context
import android.widget.Toast
import cn.cylemex.core.utils.UiEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ToastEffectCollector(
    private val context: Context
) : FlowCollector<UiEffect> {
    override suspend fun emit(value: UiEffect) {
        if (value is UiEffect.ShowToast) {
            Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
        }
    }
}
