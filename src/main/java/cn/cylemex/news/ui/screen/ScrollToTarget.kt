package cn.cylemex.news.ui.screen

import androidx.compose.foundation.ScrollState

/**
 * Suspends while it animates the scroll state to the target pixel offset.
 */
suspend fun scrollToTarget(scrollState: ScrollState, target: Int) {
    scrollState.animateScrollTo(target)
}
