/*
 * Renders the recommended-articles section of an article detail page. RecommendList shows nothing
 * unless the detail has a non-empty related-article list; otherwise it draws a heading and passes
 * each entry to RecommentNewsItem. That function picks a layout from the entry's newsType: three
 * images, an edge image, a single image, or text only. Every layout except the three-image one
 * draws its title and time through NewsTitleAndTime, and each item calls goDetail on its news when
 * tapped.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.domain.ext.getPublishTime
import cn.cylemex.news.theme.recommendTitleColor
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.component.goDetail
import cn.cylemex.news.ui.component.item.AspectStringImage
import cn.cylemex.news.ui.component.item.EdgeImageStyle
import cn.cylemex.news.ui.model.NewsType
import cn.cylemex.theme.appTheme

@Composable
fun NewsTitleAndTime(title: String, publishTime: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at two lines with an ellipsis, so a long title cannot push the
        // publish time further down.
        Text(
            text = title,
            color = appTheme.recommendTitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // The time uses recommendTitleColor, while the title above takes its color from
        // appTheme.recommendTitle.
        Text(
            text = publishTime,
            color = recommendTitleColor,
            fontSize = 12.sp
        )
    }
}

/**
 * @Desc: 推荐列表，控制边图
 */
@Composable
fun RecommendEdgeImage(image: NewsType.SingleEdgeImage) {
    // The whole row is the tap target. The image gets weight 1 and the text weight 2, so they
    // split the width left after the single 12dp gap one third to two thirds; a 312dp row leaves
    // 300dp, giving 100dp to the image and 200dp to the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { image.news.goDetail() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This branch and the one after the text test opposite conditions, so exactly one image is
        // drawn, either before or after the text.
        if (image.imageOnLeft) run {
            EdgeImageStyle(image.news.coverImage(), Modifier.weight(1f))
        }
        with(image.news) {
            NewsTitleAndTime(
                modifier = Modifier.weight(2f),
                title = title,
                publishTime = getPublishTime()
            )
        }
        if (!image.imageOnLeft) run {
            EdgeImageStyle(image.news.coverImage(), Modifier.weight(1f))
        }
    }
}

/**
 * zh: 推荐列表
 */
@Composable
fun RecommendList(detail: NewArticleDetail?) {
    // The whole section, heading included, is skipped when detail is null, relatedArticle is null,
    // or the list is empty.
    detail?.relatedArticle?.takeIf { it.isNotEmpty() }?.let { relatedArticle ->
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "推荐新闻",
                color = appTheme.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The loop composes every related entry inside a plain Column, so all of them are
            // composed at once rather than lazily.
            for (news in relatedArticle) {
                RecommentNewsItem(news)
            }
        }
    }
}

@Composable
fun RecommendSingleImage(image: NewsType.SingleImage) {
    // Same one-to-two weight split as RecommendEdgeImage, but the image always sits on the right.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable { image.news.goDetail() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        with(image.news) {
            NewsTitleAndTime(
                modifier = Modifier.weight(2f),
                title = title,
                publishTime = getPublishTime()
            )
        }
        EdgeImageStyle(image.news.coverImage(), Modifier.weight(1f))
    }
}

@Composable
fun RecommendThreeImage(image: NewsType.TripleImage) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable { image.news.goDetail() },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        with(image.news) {
            Text(
                text = title,
                color = recommendTitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // For example, if the first three files include one whose imageUrl is null, only two
            // URLs remain, no image row is drawn, and the title and time still appear.
            headerImageFileList?.takeIf { it.isNotEmpty() }?.run {
                // Only shown when at least three image urls are available
                take(3).mapNotNull { it.imageUrl }.let { imageUrls ->
                    if (imageUrls.size >= 3) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Each image has equal weight, so the three share the width left after
                            // the two 4dp gaps.
                            for (url in imageUrls) {
                                AspectStringImage(
                                    url, Modifier.weight(1f), 1.4492754f
                                )
                            }
                        }
                    }
                }
            }
            Text(
                text = getPublishTime(),
                color = recommendTitleColor,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
fun RecommentNewsItem(news: NewsInfoEntity) {
    // Any newsType that is not one of these three variants falls back to the text-only layout.
    when (val newsType = news.newsType) {
        is NewsType.TripleImage -> RecommendThreeImage(newsType)
        is NewsType.SingleEdgeImage -> RecommendEdgeImage(newsType)
        is NewsType.SingleImage -> RecommendSingleImage(newsType)
        else -> TextOnlyItem(news)
    }
}

@Composable
private fun TextOnlyItem(entity: NewsInfoEntity) {
    // The click modifier is applied directly to the column, which has no fillMaxWidth, so the tap
    // area only covers the width of the text.
    NewsTitleAndTime(
        title = entity.title,
        publishTime = entity.getPublishTime(),
        modifier = Modifier.clickable { entity.goDetail() }
    )
}
