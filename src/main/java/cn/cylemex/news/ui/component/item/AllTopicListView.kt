/*
 * Renders a vertical list of topics under a fixed section header, one tappable row per TopicInfo.
 * AllTopicListView draws the header and loops over the list, passing each topic and its index to
 * TopicListItem. TopicListItem asks getPositionLabel for a badge text based only on that index and
 * shows the title beside a thumbnail. Taps are forwarded upward as the tapped TopicInfo, and no
 * state is kept here.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.TopicInfo
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

import coil.compose.AsyncImage

/**
 * 专题列表视图组件
 * 竖向列表布局，每个专题一行，左侧显示专题标签和标题，右侧显示缩略图
 */
@Composable
fun AllTopicListView(
    topics: List<TopicInfo>,
    onItemClick: (TopicInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing at all, so the section header is hidden too, not only the rows.
    if (topics.isEmpty()) return

    // The caller's modifier is applied first, then full width and vertical padding, so callers can
    // constrain the outer box but not remove this padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 区域标题 - 红色左边条 + 主题化文字
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is a 3x16 dp red accent bar drawn to the left of the header text, with an 8 dp
            // gap after it.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(16.dp)
                    .background(primaryRed, RoundedCornerShape(2.dp))
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The header text is fixed and does not depend on the topics.
            Text(
                text = "专题推荐",
                color = appTheme.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 专题列表
        topics.forEachIndexed { index, topic ->
            TopicListItem(
                topic = topic,
                index = index,
                onClick = { onItemClick(topic) }
            )

            // 分割线
            if (index < topics.size - 1) {
                // Dividers appear only between rows: with 3 topics, indices 0 and 1 get one and
                // index 2 does not, so the last row has no trailing line.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = appTheme.border
                )
            }
        }
    }
}

/**
 * Draws one row: a weighted left column holding the badge and the title, and a 120 dp wide 3:2
 * cropped image on the right. The image uses backImage and falls back to articleHeaderImage when
 * backImage is null.
 */
@Composable
private fun TopicListItem(
    topic: TopicInfo,
    index: Int,
    onClick: () -> Unit
) {
    // The badge comes from the row's position in the list, not from the topic, so reordering
    // topics changes which badge each one shows.
    val positionLabel = getPositionLabel(index)

    // clickable sits before padding, so the padded margin around the content also responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧：专题标签和标题
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 专题标签
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .background(primaryRed)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // lineHeight equals fontSize so the small badge stays tight around a single line
                // of text.
                Text(
                    text = positionLabel,
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 10.sp
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // 标题（最多两行）
            Text(
                text = topic.title,
                color = appTheme.textPrimary,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                lineHeight = 20.sp
            )
        }

        // 右侧：缩略图
        AsyncImage(
            model = topic.backImage ?: topic.articleHeaderImage,
            contentDescription = topic.title,
            modifier = Modifier
                .width(120.dp)
                .aspectRatio(3f / 2f)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Indices 0 to 9 return fixed labels. Any other index falls to the else branch, which appends the
 * 1-based number to the prefix, so index 10 yields "专题11".
 */
private fun getPositionLabel(index: Int): String {
    return when (index) {
        0 -> "专题一"
        1 -> "专题二"
        2 -> "专题三"
        3 -> "专题四"
        4 -> "专题五"
        5 -> "专题六"
        6 -> "专题七"
        7 -> "专题八"
        8 -> "专题九"
        9 -> "专题十"
        else -> "专题${index + 1}"
    }
}
