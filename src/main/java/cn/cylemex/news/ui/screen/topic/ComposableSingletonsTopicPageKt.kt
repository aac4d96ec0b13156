/*
 * Holds two composable lambdas for the topic page's list: one shows an empty-state message, and
 * the other draws a single news row with an optional divider below it. The caller must work out
 * whether the row is the last one.
 */
package cn.cylemex.news.ui.screen.topic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.item.NewsItem
import cn.cylemex.news.ui.model.showBottomLine
import cn.cylemex.theme.dividerLight

// NOTE: Read-only composable wrapper; Jetpack Compose emits lambdas as ComposableSingletons holders.
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsTopicPageKt {
  /**
   * The lambda is an extension on LazyItemScope, so it runs as an item inside a lazy list.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda$-2142661244`: @Composable LazyItemScope.() -> Unit =
  {
    EmptyState("暂无数据")
  }

  @Suppress("ktlint:standard:property-naming")
  internal val `lambda$-1760497903`: @Composable (news: NewsInfoEntity, isLastItem: Boolean) -> Unit =
  { news: NewsInfoEntity, isLastItem: Boolean ->
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      NewsItem(news)
      // The divider needs both conditions. For example, the last item never gets one, even if
      // showBottomLine accepts its news type.
      if (!isLastItem && showBottomLine(news.newsType)) {
        HorizontalDivider(
          modifier = Modifier.padding(horizontal = 15.dp),
          thickness = 0.5.dp,
          color = dividerLight
        )
      }
    }
  }
}
