/*
 * Placeholder shown while a news list loads.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.skeleton.SkeletonCard
import cn.cylemex.customui.skeleton.SkeletonDivider
import cn.cylemex.customui.skeleton.SkeletonRightImage

/**
 * 新闻列表加载骨架屏：itemCount 行“标题 + 右图”占位
 */
@Composable
fun NewsListSkeleton(itemCount: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Each repetition draws a card with a right-side image block, followed by a divider; a
        // zero or negative count draws nothing.
        repeat(itemCount) {
            SkeletonCard { SkeletonRightImage() }
            SkeletonDivider()
        }
    }
}
