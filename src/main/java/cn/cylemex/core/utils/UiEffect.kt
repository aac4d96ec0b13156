/*
 * One-shot effects carry plain strings; a dialog has both a title and a message.
 */
package cn.cylemex.core.utils

/**
 * ViewModel 发给界面的一次性效果
 */
sealed class UiEffect {

    data class ShowToast(val message: String) : UiEffect()

    data class ShowDialog(val title: String, val message: String) : UiEffect()
}
