/*
 * Supplies the news list screen with ready-made composable slots: a six-row skeleton while
 * loading, an error view that passes its retry callback straight through, and a per-item renderer.
 * The item slot stacks the news row above an optional divider in a top-aligned column.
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
import cn.cylemex.customui.state.ErrorState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.item.NewsItem
import cn.cylemex.news.ui.component.item.NewsListSkeleton
import cn.cylemex.news.ui.model.showBottomLine
import cn.cylemex.theme.getAppTheme

/**
 * 加载中骨架屏 Slot
 */
internal val newsListLoadingSlot: @Composable () -> Unit = {
    NewsListSkeleton(itemCount = 6)
}

/**
 * 错误提示 Slot
 */
internal val newsListErrorSlot: @Composable (Throwable, () -> Unit) -> Unit = { error, onRetry ->
    ErrorState(error = error, onRetry = onRetry)
}

/**
 * 列表项 Slot
 */
internal val newsListItemSlot: @Composable ((NewsInfoEntity, Boolean) -> Unit) = { news, isLast ->
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NewsItem(news)

        // A divider is drawn only between items, never after the last one, and only for news types
        // whose showBottomLine() returns true.
        if (!isLast && news.newsType.showBottomLine()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 15.dp),
                thickness = 0.5.dp,
                color = getAppTheme().divider
            )
        }
    }
}
