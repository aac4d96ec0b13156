package cn.cylemex.news.ui.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.ui.screen.NewsListScreen

 // 频道列表
 @Composable
private fun ChannelListPage(
    channel: NewsChannelEntity,
    onBack: () -> Unit
) {
    // The Scaffold's innerPadding goes to the list so items start below the top bar, which shows
    // the channel's name.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppBar(
                title = channel.name,
                onBack = onBack
            )
        },
        content = { innerPadding ->
            NewsListScreen(
                channel = channel,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}
