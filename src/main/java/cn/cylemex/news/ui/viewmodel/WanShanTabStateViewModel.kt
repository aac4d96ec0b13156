/*
 * Keeps which home page is shown as a StateFlow integer, 0 for the WanShan home and 1 for the
 * normal home; the two switch methods write it and log the result, and isNormalHome reads it.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class WanShanTabStateViewModel @Inject constructor(
) : ViewModel() {

    private val _currentPage = MutableStateFlow<Int>(0)
    val currentPage: StateFlow<Int> get() = _currentPage

    fun isNormalHome(): Boolean {
        return currentPage.value == 1
    }
    fun toNormalHome() {
        _currentPage.value = 1
        LogUtils.d("toNormalHome ",currentPage.value)
    }

    fun toWanShanHome() {
        _currentPage.value = 0
        LogUtils.d("toWanShanHome ",currentPage.value)
    }


}
