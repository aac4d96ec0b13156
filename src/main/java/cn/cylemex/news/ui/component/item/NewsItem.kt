/*
 * Turns one news entity into a Compose list item by switching on its NewsType and calling the
 * matching layout composable. Live stream, topic, external link, ad and audio entries have no
 * layout of their own, so RenderByImageCount picks one from the entity's integer type. Marquee and
 * topic entries first parse a nested list, and they draw nothing when that list is empty. A tap
 * calls goDetail, either on the whole news or on the tapped inner entry.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.goDetail
import cn.cylemex.news.ui.component.parserBannerList
import cn.cylemex.news.ui.component.parserTopicList
import cn.cylemex.news.ui.model.NewsType
import com.blankj.utilcode.util.LogUtils

/**
 * 新闻类型渲染类
 */

@Composable
fun NewsItem(news: NewsInfoEntity) {
    // The matched type object is bound to newsType, so layouts such as SingleImage get the typed
    // value directly instead of rebuilding it from news.
    when (val newsType = news.newsType) {
        is NewsType.LiveStream -> RenderByImageCount(news)
        is NewsType.Topic -> RenderByImageCount(news)
        is NewsType.TextOnly -> SingleText(newsType) { news.goDetail() }
        is NewsType.SingleImage -> SingleImage(newsType) { news.goDetail() }
        is NewsType.SingleEdgeImage -> SingleEdgeImageStyle(newsType) { news.goDetail() }
        is NewsType.TripleImage -> BottomThreeImageStyle(newsType) { news.goDetail() }
        is NewsType.SingleVideo -> SingleVideoItem(newsType) { news.goDetail() }
        is NewsType.SingleEdgeVideo -> SingleEdgeVideoItem(newsType) { news.goDetail() }
        is NewsType.ExternalLink -> RenderByImageCount(news)
        is NewsType.Ad -> RenderByImageCount(news)

        is NewsType.Audio -> RenderByImageCount(news)
        is NewsType.Banner -> BannerStyle(
            newsType,
            Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp)
        ) { fileInfo ->
            fileInfo.goDetail()
        }

        is NewsType.Marquee -> {
            // If parsing gives null or an empty list, the item draws nothing at all. A tapped
            // marquee entry opens its own detail rather than the wrapping news.
            news.parserBannerList()?.let { bannerList ->
                if (bannerList.isNotEmpty()) {
                    val style = newsType.style
                    MarqueeStyle(bannerList, style, {
                        it.goDetail()
                    })
                }

            }

        }

        is NewsType.Service -> ServiceListStyle(
            newsType,
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        )

        is NewsType.TopicBanner -> {
            // A null anywhere along appendOtherInfo.data or from the parser becomes an empty list
            // via orEmpty. The check below then skips the banner entirely.
            val topicList = news.appendOtherInfo?.data?.let {
                it.parserTopicList()
            }.orEmpty()
            if (topicList.isNotEmpty()) {
                TopicBanner(
                    topicList, { topic ->
                        topic.goDetail()
                    }
                )
            }
        }

        is NewsType.AllTopicList -> {

            // The parsing and the empty-list handling are the same as for TopicBanner; only the
            // view that renders the list differs.
            val topicList = news.appendOtherInfo?.data?.let {
                it.parserTopicList()
            }.orEmpty()
            if (topicList.isNotEmpty()) {
                AllTopicListView(topicList, { topic ->
                    topic.goDetail()
                })
            }
        }


        is NewsType.Default -> DefaultNewsItem(news)
    }

}

/**
 * 根据图片数量渲染样式
 */
@Composable
private fun RenderByImageCount(news: NewsInfoEntity) {
    // The integer type chooses the layout. For example, 4 builds SingleEdgeImage with true and 2
    // builds it with false. Any value outside 0 to 4, such as 7, falls back to the text-only
    // layout.
    when (news.type) {
        0 -> SingleText(NewsType.TextOnly(news)) { news.goDetail() }
        1 -> SingleImage(NewsType.SingleImage(news)) { news.goDetail() }
        2 -> SingleEdgeImageStyle(NewsType.SingleEdgeImage(news, false)) { news.goDetail() }
        3 -> BottomThreeImageStyle(NewsType.TripleImage(news)) { news.goDetail() }
        4 -> SingleEdgeImageStyle(
            NewsType.SingleEdgeImage(news, true),
        ) { news.goDetail() }

        else -> SingleText(NewsType.TextOnly(news)) { news.goDetail() }
    }
}

/**
 * 重绘默认新闻Item
 */
@Composable
private fun DefaultNewsItem(news: NewsInfoEntity) {
    // This is the fallback card for Default entries. Its click logs the title and mediaType before
    // opening the detail.
    Card(
        onClick = {
            LogUtils.d("NewsItem", "default: ${news.title} mediaType=${news.mediaType}")
            news.goDetail()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = news.title,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null brief is shown as an empty string, so the Text still renders below the 8dp
            // spacer.
            Text(
                text = news.brief ?: "",
                style = MaterialTheme.typography.bodyMedium
            )

        }
    }
}
