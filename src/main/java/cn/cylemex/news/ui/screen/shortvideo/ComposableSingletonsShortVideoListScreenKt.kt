/*
 * Holds one stateless composable lambda that draws a white back icon for the short-video list
 * screen.
 */
package cn.cylemex.news.ui.screen.shortvideo

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import cn.cylemex.news.R

// NOTE: Read-only composable wrapper; Jetpack Compose emits lambdas as ComposableSingletons holders.
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsShortVideoListScreenKt {
  /**
   * The contentDescription gives accessibility services a spoken label, and the tint replaces the
   * drawable's own colours with white.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda$938801293`: @Composable () -> Unit =
  {
    Icon(
      painter = painterResource(id = R.drawable.img_news_back),
      contentDescription = "返回",
      tint = Color.White
    )
  }
}
