/*
 * Collects booleans and, for each true, raises the shared collapse flag after 100 ms and lowers it
 * 500 ms later.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CollapseAllCollector(
    private val shouldCollapseAll: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        delay(100)
        shouldCollapseAll.value = true
        delay(500)
        shouldCollapseAll.value = false
    }
}
