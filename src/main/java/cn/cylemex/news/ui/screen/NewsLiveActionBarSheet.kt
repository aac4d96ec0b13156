/*
 * Fills a sheet with the comment input panel for one article. Sending and dismissing both set the
 * shared flag to false to close the sheet. Sending also passes the typed text and the article id
 * to the view model.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.ui.component.comment.CommentInputPanel
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel

internal class NewsLiveActionBarSheet(
    private val commentViewModel: NewsCommentViewModel,
    private val detail: NewArticleDetail,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        CommentInputPanel(
            onSend = { content ->
                sendComment(commentViewModel, detail, state, content)
            },
            onDismiss = { closeCommentSheet(state) }
        )
    }

    private fun sendComment(
        commentViewModel: NewsCommentViewModel,
        detail: NewArticleDetail, 
        showCommentSheet: MutableState<Boolean>,
        content: String
    ) {
        // The sheet is closed before the view model call is made, so it hides no matter how
        // sending turns out.
        showCommentSheet.value = false
        commentViewModel.sendComment(content, detail.id)
    }
    
    private fun closeCommentSheet(showCommentSheet: MutableState<Boolean>) {
        showCommentSheet.value = false
    }
}
