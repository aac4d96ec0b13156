/*
 * Shows a video's comments in a modal bottom sheet, with pages of comments loaded from a
 * Hilt-provided view model as the user scrolls and a bottom bar for writing new comments or
 * replies. The comment, loading and has-more flows are collected as state and drive which list
 * items appear. The first page loads when videoId changes, and later pages load when the last
 * visible item comes within three of the end. Reply state is held in commentId, replayName and
 * inputText, set by the item callbacks or the bottom bar and read by the send callback before it
 * calls sendComment.
 */
package cn.cylemex.news.ui.component.comment

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.inputBackgroundLight

/**
 * 短视频评论底部弹窗 - LazyColumn 版本（支持分页加载）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShortVideoCommentSheet(
    videoId: Long,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
){
    val viewModel = hiltViewModel<ShortVideoCommentViewModel>()
    val comments by viewModel.comments.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val hasMore by viewModel.hasMoreComments.collectAsState()

    // Serves both as the text shown in the collapsed bar and as the initial text passed to
    // CommentInputPanel; replies overwrite it with a label built from the target's user name.
    var inputText by remember { mutableStateOf("写下你的评论...") }
    var showInput  by remember{ mutableStateOf(false)}
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val listState = rememberLazyListState()
    val context = LocalContext.current //上下文
    // Null means a top-level comment; otherwise it is the id of the thread's top comment, passed
    // as the parent to sendComment.
    var commentId by remember { mutableStateOf<Long?>(null) }
    // Non-null only when replying to a nested reply; it makes the send callback add an @name
    // prefix to the text.
    var replayName by remember { mutableStateOf<CommentEntity?>(null) }
    // derivedStateOf makes readers update only when the index itself changes, not on every scroll
    // frame; it falls back to 0 when nothing is laid out.
    val lastVisibleIndex by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }
    // The first load passes true, while paging calls below pass false.
    LaunchedEffect(videoId) {
        viewModel.loadComments(videoId, true)
    }
    // 分页无限滚动 - 滚动到倒数第3个时加载更多
    LaunchedEffect(lastVisibleIndex) {
        // The count includes the leading spacer and any loading or empty item. For example, with a
        // spacer and 20 comments the total is 21, so a load starts once index 18 is visible.
        val totalItems = listState.layoutInfo.totalItemsCount
        if (totalItems > 0) {
            val lastVisibleItem = lastVisibleIndex
            // The isLoading and hasMore checks stop overlapping requests and stop requests once
            // the last page is reached.
            if (lastVisibleItem >= totalItems - 3 && !isLoading && hasMore) {
                viewModel.loadComments(videoId,false)
            }
        }
    }
    // 监听UI 中的showToast
    LaunchedEffect(Unit) {
        // With a Unit key there is one collector for the sheet's lifetime; effects other than
        // ShowToast are ignored.
        viewModel.uiEffect.collect { effect ->
            when(effect) {
                is UiEffect.ShowToast->
                    Toast.makeText(context,effect.message,Toast.LENGTH_SHORT).show()
                else ->{}
            }
        }
    }
    // Both a swipe dismissal and the close button call onDismiss, so the caller has to remove the
    // sheet from composition.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(
            topStart = 8.dp, topEnd = 8.dp
        ),
        containerColor = getAppTheme().surface,
        tonalElevation = 8.dp,
    ){
        // Clicking only works while the input panel is open and has no ripple; tapping outside the
        // panel hides it without clearing the reply target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.52f)
                .clickable(
                    interactionSource = remember{ MutableInteractionSource()}
                    , null
                    , enabled = showInput,){
                    showInput = false
                }
            , contentAlignment = Alignment.BottomStart,
        ){
            // The top and bottom padding leave room for the header and the bottom bar, which are
            // drawn over the list in the same Box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(1f)
                    .padding(top = 30.dp, bottom = 60.dp)
                , state = listState
            ){
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // LazyColumn needs unique keys, so the list must not hold two comments with the
                // same id across pages.
                itemsIndexed(
                    items = comments,
                    // 稳定的 key ：使用评论 id 避免分页时重复
                    key ={_,c -> c.comment.id },
                ) { idx,uiModel ->
                    ShortVideoCommentItem(
                        uiModel,
                        {
                            // Replying to a top-level comment clears any earlier nested target so
                            // no @name prefix is added.
                            replayName = null
                            inputText = "回复 ${uiModel.comment.userName}"
                            commentId = uiModel.comment.id
                            showInput = true
                        },
                        { comment ->
                            replayName = comment
                            // commentId stays the top comment's id, so a reply to a nested reply
                            // joins the same thread, and the nested author is named in the prefix.
                            inputText = "回复 ${replayName!!.userName}"
                            commentId = uiModel.comment.id
                            showInput = true
                        },
                        {viewModel.likeComment(uiModel.comment.id,idx)},
                        {viewModel.toggleExpand(videoId,uiModel.comment.id)},
                        {viewModel.loadMoreReplies(videoId,uiModel.comment.id)}
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // These three conditions are mutually exclusive: a full loader before the first
                // page, an empty message, or a small loader under existing comments while paging.
                if (isLoading && comments.isEmpty()) {
                    item(content = ComposableSingletons.ShortVideoCommentSheet.loadingIndicator)
                }
                if (comments.isEmpty() && !isLoading){
                    item(content = ComposableSingletons.ShortVideoCommentSheet.emptyComments)
                }
                // 分页加载指示器
                if (comments.isNotEmpty() && isLoading) {
                    item(content = ComposableSingletons.ShortVideoCommentSheet.smallLoadingIndicator)
                }
            }

            // Drawn after the list so it sits on top; its background hides rows that scroll
            // beneath it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .background(getAppTheme().surface)
                    .padding(12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = "评论", style = MaterialTheme.typography.titleMedium)
                // 关闭
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = onDismiss
                ) {
                    Icon(
                        Icons.Default.Close, contentDescription = "关闭",
                        tint = MaterialTheme.colorScheme.outline
                    )
                }
            }
            // Both branches sit at the bottom because of the Box's BottomStart alignment.
            if (showInput) {
                Row(modifier = Modifier
                    .background(getAppTheme().surface)
                    .shadow(0.5.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,) {
                    CommentInputPanel(
                        inputText,
                        { text ->
                            var content = text
                            // For a nested reply, for example to user A, the text is sent with the
                            // A prefix and the top comment's id.
                            replayName?.let {
                                content = "回复@${it.userName}:$text"
                            }
                            viewModel.sendComment(
                                content,
                                videoId,
                                commentId
                            )
                            // replayName is not cleared here because every path that reopens the
                            // panel sets it again.
                            showInput = false
                            commentId = null
                        },
                        {
                            // Cancelling resets all reply state, so the next send is a top-level
                            // comment unless a reply callback runs first.
                            replayName = null
                            showInput = false
                            commentId = null
                        },
                    )
                }
            } else {
                // Clicking switches to top-level mode and restores the placeholder text, which a
                // previous reply may have replaced.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(getAppTheme().surface)
                        .padding(16.dp, vertical = 12.dp)
                        .clickable {
                            replayName = null
                            showInput = true
                            commentId = null
                            inputText = "写下你的评论..."
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Shows the current inputText, so a reply label can remain here after the
                    // panel is closed until the bar is clicked.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                inputBackgroundLight,
                                RoundedCornerShape(20.dp)
                            )
                            .padding(12.dp, vertical = 10.dp),
                        text = inputText,
                        color = getAppTheme().textTertiary,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}
