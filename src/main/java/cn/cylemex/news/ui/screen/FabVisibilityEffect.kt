/*
 * Watches the list's first visible index and toggles the FAB visibility flag: hidden when the
 * index grows, shown when it shrinks.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun fabVisibilityEffect(
    listState: LazyListState,
    previousFirstVisibleItemIndex: MutableState<Int>,
    isFabVisible: MutableState<Boolean>
) {
    snapshotFlow { listState.firstVisibleItemIndex }.collect { currentIndex ->
        if (currentIndex > previousFirstVisibleItemIndex.value) {
            isFabVisible.value = false
        } else if (currentIndex < previousFirstVisibleItemIndex.value) {
            isFabVisible.value = true
        }
        // Updated on every change so each step compares with the last index seen.
        previousFirstVisibleItemIndex.value = currentIndex
    }
}
