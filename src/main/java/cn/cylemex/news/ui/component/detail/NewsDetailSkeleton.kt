/*
 * Draws a placeholder for the news detail page while it loads, using the shared skeleton shapes
 * from the custom UI library. NewsDetailSkeleton stacks every block in one scrollable column with
 * fixed dp gaps, and calls two private helpers that each draw one recommendation row or one
 * comment row. The number of rows is fixed at three and two, so the layout never depends on loaded
 * data. The only state is the scroll position remembered by the outer column.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.customui.skeleton.SkeletonBox
import cn.cylemex.customui.skeleton.SkeletonCircle
import cn.cylemex.customui.skeleton.SkeletonDivider
import cn.cylemex.customui.skeleton.SkeletonImage
import cn.cylemex.customui.skeleton.SkeletonInfoRow
import cn.cylemex.customui.skeleton.SkeletonParagraph
import cn.cylemex.customui.skeleton.SkeletonText

/**
 * 新闻详情页骨架屏
 * 模拟页面结构：标题 → 封面图 → 来源信息 → 正文段落 → 推荐列表 → 评论列表
 */
@Composable
fun NewsDetailSkeleton(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and vertical scrolling are added.
    // The total height is the sum of fixed dp values, so the placeholder scrolls when it is taller
    // than the screen.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // 标题区域
        SkeletonText(
            width = 280.dp,
            height = 24.dp,
            modifier = Modifier.padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A second, shorter bar follows the 280dp first line, so the title looks like it wraps
        // onto two lines.
        SkeletonText(
            width = 200.dp,
            height = 20.dp,
            modifier = Modifier.padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 封面图
        SkeletonImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 来源信息行
        SkeletonInfoRow(
            avatarSize = 16.dp,
            textWidth = 180.dp,
            textHeight = 11.dp,
            modifier = Modifier.padding(horizontal = 18.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))

        SkeletonDivider()
        Spacer(modifier = Modifier.height(16.dp))

        // 正文段落
        Column(
            modifier = Modifier.padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each paragraph uses a different last-line fraction (0.75, 0.9, 0.6, 0.85), so the
            // paragraph ends do not line up.
            SkeletonParagraph(
                lines = 4,
                lineHeight = 16.dp,
                lineSpacing = 10.dp,
                lastLineWidthFraction = 0.75f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            SkeletonParagraph(
                lines = 3,
                lineHeight = 16.dp,
                lineSpacing = 10.dp,
                lastLineWidthFraction = 0.9f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This inline image has no padding of its own and takes its inset from the surrounding
            // column.
            SkeletonImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            SkeletonParagraph(
                lines = 5,
                lineHeight = 16.dp,
                lineSpacing = 10.dp,
                lastLineWidthFraction = 0.6f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            SkeletonParagraph(
                lines = 3,
                lineHeight = 16.dp,
                lineSpacing = 10.dp,
                lastLineWidthFraction = 0.85f,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // As with the cover, the box fills the width first and then loses 14dp on each side, at a
        // fixed 80dp height.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))

        // 相关推荐标题
        SkeletonText(
            width = 100.dp,
            height = 18.dp,
            modifier = Modifier.padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))

        // 推荐列表
        repeat(3) {
            SkeletonRecommendItem()
            Spacer(modifier = Modifier.height(12.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 评论区标题
        SkeletonText(
            width = 80.dp,
            height = 18.dp,
            modifier = Modifier.padding(horizontal = 14.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))

        // 评论列表
        repeat(2) {
            SkeletonCommentItem()
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The 80dp tail leaves empty space after the last comment at the end of the scroll.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/**
 * Draws one comment placeholder: a 36dp avatar circle, then a name bar and two text lines beside
 * it.
 */
@Composable
private fun SkeletonCommentItem() {
    Column(
        modifier = Modifier.padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 头像
            SkeletonCircle(size = 36.dp)
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the text column whatever row width is left after the 36dp avatar
            // and the 10dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SkeletonText(width = 80.dp, height = 14.dp)
                Spacer(modifier = Modifier.height(6.dp))
                SkeletonParagraph(
                    lines = 2,
                    lineHeight = 14.dp,
                    lineSpacing = 6.dp,
                    lastLineWidthFraction = 0.7f,
                )
            }
        }
    }
}

/**
 * Draws one recommendation placeholder: a 260dp headline bar above a small info row with a 14dp
 * avatar.
 */
@Composable
private fun SkeletonRecommendItem() {
    Column(
        modifier = Modifier.padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonText(width = 260.dp, height = 16.dp)
        Spacer(modifier = Modifier.height(6.dp))
        SkeletonInfoRow(
            avatarSize = 14.dp,
            textWidth = 120.dp,
            textHeight = 10.dp,
        )
    }
}
