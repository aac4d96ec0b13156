/*
 * Holds one composable lambda that fills the available space with a topic page, taking the topic
 * id from the navigation back-stack entry's arguments.
 */
package cn.cylemex.news.ui.screen.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import cn.cylemex.news.ui.screen.topic.TopicPage

// NOTE: Read-only composable wrapper; Jetpack Compose emits lambdas as ComposableSingletons holders.
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsDetailContentHomeScreenKt {
  /**
   * A null arguments bundle falls back to 0L, and Bundle.getLong also returns 0L for an absent
   * key, so both cases open topic 0.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda$610445828`: @Composable (navBackStackEntry: NavBackStackEntry) -> Unit =
  { navBackStackEntry: NavBackStackEntry ->
    TopicPage(topicId = navBackStackEntry.arguments?.getLong("topicId") ?: 0L, modifier = Modifier.fillMaxSize())
  }
}
