/*
 * Hosts the user's personal lists, routed in with a list type and an optional title.
 * MineListActivity fills both from the intent, falls back to a fixed title per known type, and
 * composes MineListScreen. MineListScreen hands the type to MineListViewModel and then shows
 * either the paged comment list or the paged news list. Both lists share the view model's refresh
 * flag and refresh action. A comment row rebuilds a news entity so that a tap opens the commented
 * article.
 */
package cn.cylemex.news.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.UserCommentEntity
import cn.cylemex.news.ui.component.goDetail
import cn.cylemex.news.ui.screen.newsListErrorSlot
import cn.cylemex.news.ui.screen.newsListItemSlot
import cn.cylemex.news.ui.viewmodel.MineListViewModel
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.theme.appTheme
import com.blankj.utilcode.util.TimeUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/mine/read_history")
class MineListActivity : Hilt_MineListActivity() {

    /**
     * Stays empty unless the intent carries "list_type"; an empty or unknown type gets the
     * fallback title from getDefaultTitle.
     */
    @Autowired(name = "list_type")
    @JvmField
    var listType: String = ""

    /**
     * An empty title, whether absent from the intent or passed as empty, is replaced by the type's
     * default title in onCreate.
     */
    @Autowired(name = "title")
    @JvmField
    var pageTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The app's theme selects the style: dark when it is dark, else the light one.
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
                             else SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )
        // Must come before the title computation below, which reads both injected fields.
        ARouter.getInstance().inject(this)

        // For example, list_type "likes" with no title extra gives that type's fixed label, while
        // any non-empty title extra is used as given.
        val title = pageTitle.ifEmpty { getDefaultTitle(listType) }

        setContent {
            DcyComposeProjectTheme {
                MineListScreen(
                    title = title,
                    listType = listType,
                    onBack = { finish() }
                )
            }
        }
    }

    /**
     * Maps each known list type to its fixed display title; any other string, including the empty
     * one, gets the generic fallback.
     */
    private fun getDefaultTitle(listType: String): String {
        return when (listType) {
            "read_history" -> "阅读历史"
            "publish" -> "我的发布"
            "follows" -> "我的关注"
            "messages" -> "我的消息"
            "comments" -> "我的评论"
            "likes" -> "我的点赞"
            "reports" -> "投诉举报"
            "local_city" -> "同城"
            else -> "列表"
        }
    }
}

/**
 * 我的列表页：按 listType 显示新闻列表，"comments" 显示我的评论列表。
 */
@Composable
fun MineListScreen(
    title: String,
    listType: String,
    onBack: () -> Unit,
    viewModel: MineListViewModel = hiltViewModel()
) {
    // 列表类型须在分页流被收集前设置
    remember(listType) { viewModel.initList(listType) }
    // Refresh state is collected once here and passed to whichever list is shown, so both lists
    // show the same indicator.
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    Scaffold(topBar = { CommonTopAppBar(title = title, onBack = onBack) }) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        // Only the comments type switches to the comment list; every other type, recognised or
        // not, uses the news paging flow.
        if (listType == MineListViewModel.TYPE_COMMENTS) {
            CommentListContent(viewModel, isRefreshing, modifier)
        } else {
            NewsListContent(viewModel, isRefreshing, modifier)
        }
    }
}

@Composable
private fun NewsListContent(viewModel: MineListViewModel, isRefreshing: Boolean, modifier: Modifier) {
    // News rows are keyed by docId and drawn with the shared news item and error slots; an empty
    // result shows EmptyState.
    FullScreenPagingList(
        pagingData = viewModel.newsPagingFlow,
        isRefreshing = isRefreshing,
        onRefresh = viewModel::refresh,
        modifier = modifier,
        errorContent = newsListErrorSlot,
        emptyContent = { EmptyState() },
        itemKey = NewsInfoEntity::docId,
        itemContent = newsListItemSlot
    )
}

@Composable
private fun CommentListContent(viewModel: MineListViewModel, isRefreshing: Boolean, modifier: Modifier) {
    // Comment rows are keyed by the comment's own id rather than the article's docId, so several
    // comments on one article stay distinct.
    FullScreenPagingList(
        pagingData = viewModel.commentPagingFlow,
        isRefreshing = isRefreshing,
        onRefresh = viewModel::refresh,
        modifier = modifier,
        errorContent = newsListErrorSlot,
        emptyContent = { EmptyState() },
        itemKey = UserCommentEntity::id,
        itemContent = { item, isLast -> UserCommentItem(item, isLast) }
    )
}

/** 一条我的评论：评论内容、所评文章标题、评论时间；点击打开文章 */
@Composable
private fun UserCommentItem(item: UserCommentEntity, isLast: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Builds a minimal news entity from the comment's article fields, using its docId
                // for both id and docId, and opens it through goDetail.
                NewsInfoEntity(id = item.docId, docId = item.docId, title = item.title, extUrl = item.extUrl,
                    type = item.type, mediaType = item.mediaType).goDetail()
            }
            .padding(horizontal = 15.dp, vertical = 12.dp)
    ) {
        // A null comment shows as an empty line.
        Text(item.comment.orEmpty(), color = appTheme.textPrimary, fontSize = 15.sp)
        Text(
            item.title, color = appTheme.textSecondary, fontSize = 13.sp, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 6.dp)
        )
        // commentTime is treated as epoch milliseconds and formatted in the device's time zone to
        // minute precision.
        Text(
            TimeUtils.millis2String(item.commentTime, "yyyy-MM-dd HH:mm"), color = appTheme.textTertiary,
            fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp)
        )
    }
    // The divider is skipped after the last row so the list does not end in a rule.
    if (!isLast) HorizontalDivider(modifier = Modifier.padding(horizontal = 15.dp), thickness = 0.5.dp, color = appTheme.divider)
}
