/*
 * Defines a composable lambda that renders one news search result in a column laid out from the
 * top-start corner, with the caller saying whether this row is the final one.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.item.SearchNewsItem
import cn.cylemex.theme.getAppTheme

// Search result row; a divider follows every item except the last one.
internal val searchNewsItemContent: @Composable (NewsInfoEntity, Boolean) -> Unit =
        { news, isLast ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The item is drawn first so that any divider sits beneath it in the same column.
                SearchNewsItem(news)
                // With a single-item list the only row is last, so no divider is drawn.
                if (!isLast) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 15.dp),
                        thickness = 0.5.dp,
                        color = getAppTheme().divider
                    )
                }
            }
        }
