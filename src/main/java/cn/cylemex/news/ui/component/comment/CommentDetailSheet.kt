/*
 * Shows a bottom sheet with one comment and its paged replies, and lets the user reply to that
 * comment or to any reply. Reply data and loading flags come from the shared NewsCommentViewModel.
 * The top comment is looked up by id in the view model's main comment list, not fetched
 * separately. Three pieces of local state drive the input bar: the reply target, the placeholder
 * and the open flag. clickComment sets all three together, and the send handler reads the target
 * to decide whether the text gets a mention prefix.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.inputBackgroundLight
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 评论的回复列表
 */
@Composable
fun CommentDetailSheet(
    docId: Long,
    commentId: Long,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
){
    // The sheet gets the view model from the nearest owner, so comments and likes here act on the
    // same state as the list that opened it.
    val viewModel = hiltViewModel<NewsCommentViewModel>()
    val replies by viewModel.replyComments.collectAsState()
    val isLoading by viewModel.isReplyLoading.collectAsState()
    val hasMore by viewModel.hasMoreReplies.collectAsState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on both ids so a new derived flow is built only when they change. The value stays null
    // until viewModel.comments holds an entry with this commentId. While it is null, the top
    // comment is hidden and the collapsed bar does nothing when tapped.
    val originalComment by remember(docId, commentId) {
        viewModel.comments.map {
            it.firstOrNull { comment -> comment.id == commentId }
        }.stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(), null)
    }.collectAsState()

    // Placeholder text for the input panel, replaced by clickComment with a preview of the comment
    // being answered.
    var replyPlaceholder by remember { mutableStateOf("写下你的评论...") }
    var isCommentSheetOpen by remember { mutableStateOf(false) }
    // The comment the next sent text answers. It is always set by clickComment before the input
    // opens, so it is not null while the panel is shown.
    var replyTo by remember { mutableStateOf<CommentEntity?>(null) }

    // 加载回复数据
    LaunchedEffect(Unit) {
        // Runs once when the sheet enters composition. Later changes to docId or commentId do not
        // reload the replies.
        viewModel.loadReplies(docId, commentId)
    }
    // 展开bottomsheet
    LaunchedEffect(Unit) {
        // The sheet state skips the partial stop, so this opens the sheet fully straight away.
        sheetState.expand()
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
        containerColor = appTheme.surface,
        tonalElevation = 8.dp,
        dragHandle = null
    ) {
        // The click on the Box is enabled only while the input is open. Tapping the content area
        // then closes the input without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.72f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, //禁用点击反馈
                    enabled = isCommentSheetOpen,
                    onClick = { isCommentSheetOpen = false}
                ),
            contentAlignment = Alignment.BottomStart, // 底部对齐
        ){
            // The 60dp bottom padding keeps the list clear of the input row, which the Box draws
            // over the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 60.dp),
            ){

                // 顶部标题栏
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "评论详情",
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Calls onDismiss directly, the same callback the sheet uses for a swipe or
                    // scrim dismiss.
                    IconButton(onClick = onDismiss, content = ComposableSingletons.CommentDetailSheetKt.closeIcon)
                }

                // 原评论
                originalComment?.let { comment ->
                    CommentItem(
                        comment = comment,
                        replyClick = {
                            clickComment(
                                { replyTo = comment },
                                { replyPlaceholder = it },
                                { isCommentSheetOpen = it },
                                comment
                            )
                        },
                        likeClick = { viewModel.commentLikeOperation(commentId) },
                        showMore = false,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }

                // 回复列表
                Spacer(modifier = Modifier.height(8.dp))
                // Header for the replies.
                Text(
                    text = "全部回复",
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 14.sp,
                    color = appTheme.textSecondary
                )
                Spacer(modifier = Modifier.height(8.dp))
                // weight(1f) gives the list whatever height the 72% box has left after the title,
                // top comment and header.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    // Each reply's reply button targets that reply. Its like call passes false,
                    // while the top comment's like uses the call's default second argument.
                    itemsIndexed(replies){ index, reply ->
                        CommentItem(
                            comment = reply,
                            replyClick = {
                                clickComment(
                                    onReplyToChange = { replyTo = reply },
                                    onPlaceholderChange = { replyPlaceholder = it },
                                    onIsOpenChange = { isCommentSheetOpen = it },
                                    reply
                                )
                            },
                            likeClick = { viewModel.commentLikeOperation(reply.id, false) },
                            showMore = false
                        )
                    }
                    // Footers appear only when replies already exist. An empty list or the first
                    // load therefore shows neither the loading row nor the end row.
                    if(isLoading && replies.isNotEmpty()) {
                        item(content = ComposableSingletons.CommentDetailSheetKt.loadingMoreIndicator)
                    }
                    // Shown after paging reports that no more replies exist.
                    if (!hasMore && replies.isNotEmpty()) {
                        item(content = ComposableSingletons.CommentDetailSheetKt.noMoreReplies)
                    }
                }
            }

            // 输入框
            if (isCommentSheetOpen) {
                // The open input row replaces the collapsed bar in the same spot at the bottom of
                // the Box.
                Row(
                    modifier = Modifier
                        .background(appTheme.surface)
                        .shadow(0.5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // If the target's id differs from the top comment's, the text gets a mention
                    // prefix. For example, replying to reply author A with "hi" sends "回复@A:hi".
                    // Every send still goes under commentId, so all replies attach to the top
                    // comment. The panel closes after sending, while replyTo and the placeholder
                    // stay until the next clickComment.
                    CommentInputPanel(
                        placeholder = replyPlaceholder,
                        onSend = {content ->
                            var finalContent = content
                            if(replyTo?.id != originalComment?.id) {
                                finalContent = "回复@${replyTo?.userName}:$content"
                            }
                            viewModel.sendComment(finalContent, docId, commentId)
                            isCommentSheetOpen = false
                        },
                        onDismiss = { isCommentSheetOpen = false }
                    )
                }
            } else {
                // The collapsed bar always targets the top comment, so text typed after tapping it
                // is sent with no prefix.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .clickable {
                            originalComment?.let { comment ->
                                clickComment(
                                    onReplyToChange = {replyTo = comment},
                                    onPlaceholderChange = {replyPlaceholder = it},
                                    onIsOpenChange = {isCommentSheetOpen = it},
                                    comment
                                )
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "写评论...",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = inputBackgroundLight,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        color = appTheme.textTertiary,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}

// 点击评论后的逻辑：记录回复对象、更新输入提示并打开输入框
private fun clickComment(
    onReplyToChange: (CommentEntity) -> Unit,
    onPlaceholderChange: (String) -> Unit,
    onIsOpenChange: (Boolean) -> Unit,
    comment: CommentEntity
) {
    // Sets the target and the preview placeholder first, then opens the input, so the panel shows
    // the new target. With a null userName the preview reads "回复 : " followed by the comment text.
    onReplyToChange(comment)
    onPlaceholderChange("回复 ${comment.userName ?: ""}: ${comment.comment}")
    onIsOpenChange(true)
}
