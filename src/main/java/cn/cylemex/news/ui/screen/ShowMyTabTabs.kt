/*
 * Draws two tabs bound to one shared flag, false selecting the first and true the second, so
 * exactly one is selected at a time.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ShowMyTabTabs(showMyTabState: MutableState<Boolean>) {
    fun setShowMyTabTrue() { showMyTabState.value = true }
    fun setShowMyTabFalse() { showMyTabState.value = false }

    Tab(
        selected = !showMyTabState.value,
        onClick = { setShowMyTabFalse() },
        text = { Text("关注的标签(内容)") }
    )
    Tab(
        selected = showMyTabState.value,
        onClick = { setShowMyTabTrue() },
        text = { Text("关注的标签(报告)") }
    )
}
