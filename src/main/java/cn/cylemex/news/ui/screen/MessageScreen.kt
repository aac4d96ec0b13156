/*
 * Shows three message types as selectable columns with unread counts, and below them a paged list
 * for the selected type, all read from the view model's state flows. Unread counts load once on
 * entry. Each tab change reloads the list from page one for type index + 1. A trailing list item
 * requests the next page when it is scrolled into view.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.MessageEntity
import cn.cylemex.news.ui.viewmodel.MessageViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.blankj.utilcode.util.TimeUtils

/** 三个消息类型标签，第 i 个标签对应 msgType i+1 */
private val messageTabs = listOf("系统通知", "互动消息", "活动通知")

/**
 * 消息 tab：顶部三个类型（带未读数），下方为所选类型的消息列表。
 */
@Composable
fun MessageScreen(viewModel: MessageViewModel = hiltViewModel()) {
    // Tab index runs from 0 to 2, and the request type is always index + 1, so index 2 asks for
    // type 3.
    var selectedTab by remember { mutableIntStateOf(0) }
    val unreadCounts by viewModel.unreadCounts.collectAsState()
    val messages by viewModel.messageList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    LaunchedEffect(Unit) { viewModel.getMessageTypeUnReadNumber() }
    // Keyed on the tab, so switching tabs resets the list; tapping the tab that is already
    // selected changes nothing and does not reload.
    LaunchedEffect(selectedTab) { viewModel.getDcyMessageList(selectedTab + 1, reset = true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.background)
            .statusBarsPadding()
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // 消息是底部 tab，返回图标不做任何事
            IconButton(onClick = {}, modifier = Modifier.align(Alignment.CenterStart), content = messageBackIcon)
            Text("消息", color = appTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Row(Modifier.fillMaxWidth().background(appTheme.surface).padding(vertical = 12.dp)) {
            // Counts are looked up by the type as a string: the second tab reads key "2", and a
            // missing key shows as 0.
            messageTabs.forEachIndexed { index, text ->
                MessageStatItem(
                    text = text,
                    count = unreadCounts[(index + 1).toString()] ?: 0,
                    selected = index == selectedTab,
                    modifier = Modifier.weight(1f)
                ) { selectedTab = index }
            }
        }
        when {
            // The spinner only replaces an empty list; once messages exist, later page loads leave
            // them on screen.
            messages.isEmpty() && isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            messages.isEmpty() -> EmptyState(message = "暂无消息")
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(messages, key = MessageEntity::id) { MessageItem(it) }
                // The trailing item is composed only when the lazy list scrolls it into view, so
                // its effect acts as the end-of-list trigger. It is left out while loading, so one
                // page is not asked for twice. Its key on the list size relaunches it if it is
                // still visible after a page arrives.
                if (hasMore && !isLoading) {
                    // 列表滑到末尾时加载下一页
                    item { LaunchedEffect(messages.size) { viewModel.getDcyMessageList(selectedTab + 1) } }
                }
            }
        }
    }
}

@Composable
private fun MessageStatItem(text: String, count: Int, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = if (count > 0) "$count" else " ",
            color = primaryRed,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(text, color = if (selected) primaryRed else appTheme.textSecondary, fontSize = 14.sp)
    }
}

@Composable
private fun MessageItem(message: MessageEntity) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(message.title, color = appTheme.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text(message.content, color = appTheme.textSecondary, fontSize = 14.sp)
        // createTime is read as milliseconds and shown to the minute.
        Text(TimeUtils.millis2String(message.createTime, "yyyy-MM-dd HH:mm"), color = appTheme.textTertiary, fontSize = 12.sp)
    }
    HorizontalDivider(thickness = 0.5.dp, color = appTheme.divider)
}
