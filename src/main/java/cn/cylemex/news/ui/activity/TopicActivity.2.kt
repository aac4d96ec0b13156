package cn.cylemex.news.ui.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.ui.screen.topic.TopicPage

/**
 * 专题详情页面
 * 顶部标题栏加专题内容
 */
@Composable
fun TopicDetailPage(
    topicId: Long,
    title: String,
    onBack: () -> Unit
) {
    // The Scaffold's padding is passed into TopicPage so the topic content starts below the top
    // bar and stays clear of the system bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppBar(
                title = title,
                onBack = onBack
            )
        }
    ) { paddingValues ->
        TopicPage(topicId = topicId, modifier = Modifier.padding(paddingValues))
    }
}
