/*
 * Shows the comment list for one article inside an outer scrolling page and opens a bottom-sheet
 * input when the user replies to a comment. Comments, loading state, the has-more flag and the
 * finished flag all come from NewsCommentViewModel as collected state. The first page loads once
 * shouldLoadComments turns true. Later pages load as the outer ScrollState nears its end. A reply
 * click stores a hint and parent id in remembered state; the sheet reads both when sending.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
import cn.cylemex.theme.getAppTheme

/**
 * Does no scrolling of its own: paging relies on the caller passing the ScrollState of the
 * container this column sits in.
 */
@Composable
fun CommentSection(
    docId: Long,
    shouldLoadComments : Boolean,
    scrollState: ScrollState,
    onViewRepliesClick: (CommentEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Obtained through Hilt, so the instance is scoped to the enclosing navigation entry or
    // activity, not to this composable.
    val viewModel = hiltViewModel<NewsCommentViewModel>()
    val comments by viewModel.comments.collectAsState()
    val isCommentLoading by viewModel.isCommentLoading.collectAsState()
    val hasMoreComments by viewModel.hasMoreComments.collectAsState()
    val loadingFinish by viewModel.loadingFinish.collectAsState()

    // Starts as the generic prompt and is overwritten by each reply click. Nothing shown resets it
    // after the sheet closes.
    val hint = remember { mutableStateOf("写下你的评论...") }

    // Keyed on the flag, so it reruns only when the flag changes. The call passes true, while the
    // scroll effect below passes false for later pages.
    LaunchedEffect(shouldLoadComments) {
        if (shouldLoadComments) {
            viewModel.loadComments(docId, true)
        }
    }

    // 监听滚动变化
    LaunchedEffect(scrollState.value) {
        // Fires within 300 px of the bottom; for example, with maxValue 2000, any value from 1700
        // up loads the next page. The maxValue check skips content that cannot scroll. The loading
        // and has-more checks stop duplicate requests while the effect reruns on every scroll
        // offset.
        if (shouldLoadComments &&
            scrollState.maxValue > 0 &&
            scrollState.value >= scrollState.maxValue - 300 &&
            !isCommentLoading &&
            hasMoreComments) {
            viewModel.loadComments(docId, false)
        }
    }

    val sheetState = rememberModalBottomSheetState()

    // 状态管理
    val showCommentSheet = remember { mutableStateOf(false) }
    // Set to the replied comment's id and passed to sendComment as the parent id.
    val targetPid = remember { mutableStateOf<Long?>(null) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider strip and "评论" heading appear only after the view model reports
        // loadingFinish.
        if (loadingFinish) {

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(getAppTheme().inputBackground))

            Text(
                text = "评论",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // Every loaded comment is composed eagerly in this Column, not lazily.
        comments.forEach { comment ->
            CommentItem(
                comment = comment,
                replyClick = {
                    hint.value = "回复 ${comment.userName}:${comment.comment}"
                    targetPid.value = comment.id
                    showCommentSheet.value = true
                },
                viewMoreClick = {
                    onViewRepliesClick(comment)
                },
                likeClick = { viewModel.commentLikeOperation(comment.id) }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // 加载状态
        if (isCommentLoading && comments.isNotEmpty()) {
            // Bottom spinner for paging loads, shown only when items are already on screen.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // 没有更多提示
        if (!hasMoreComments && comments.isNotEmpty()) {
            Text(
                text = "没有更多评论了",
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                fontSize = 12.sp,
                color = getAppTheme().textTertiary
            )
        }

        // 初始加载状态
        if (comments.isEmpty() && isCommentLoading) {
            // Padded centre spinner used only for the first load, before any comment exists.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // 没有评论提示
        if (comments.isEmpty() && !isCommentLoading && shouldLoadComments) {
            // Requires shouldLoadComments so the empty notice does not appear before loading was
            // requested.
            CommentEmpty(Modifier.fillMaxWidth())
        }
    }
    // The sheet stays in composition only while the flag is true. Dismissing it and sending both
    // clear the flag.
    if (showCommentSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showCommentSheet.value = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(0.dp),
            containerColor = getAppTheme().surface,
            tonalElevation = 0.dp,
            dragHandle = null,
        ) {
            // onSend hides the sheet first, then sends with the current targetPid.
            CommentInputPanel(
                placeholder = hint.value,
                onSend = { commentText ->
                    showCommentSheet.value = false
                    viewModel.sendComment(commentText, docId, targetPid.value)
                },
                onDismiss = { showCommentSheet.value = false }
            )
        }
    }
}
