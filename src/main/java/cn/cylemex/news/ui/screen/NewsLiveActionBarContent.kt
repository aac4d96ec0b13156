/*
 * Lays out the bottom action bar of a live news article: a wide write-comment button, then the
 * comment count, like and share buttons. Opening the comment list, liking and sharing go straight
 * to the given callbacks. The write button sets the shared MutableState to true, but only from
 * inside a login-check block. NewsLiveActionBarSheet in this package sets the same flag back to
 * false when its input panel sends or is dismissed.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.domain.ext.articleCommentNumber
import cn.cylemex.news.ui.component.bar.ArticleActionBarShareIcon
import cn.cylemex.news.ui.component.bar.CommentActionItem
import cn.cylemex.news.ui.component.bar.LikeActionItem
import cn.cylemex.theme.getAppTheme

/**
 * state is the shared open flag for the comment input sheet; this class only ever sets it to true.
 */
internal class NewsLiveActionBarContent(
    private val detail: NewArticleDetail,
    private val onShowCommentList: () -> Unit,
    private val onLike: () -> Unit,
    private val onShare: () -> Unit,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize with SpaceBetween spreads the controls across the bar. The write-comment
        // button has weight(1f), so it takes all the width that the fixed-size items and spacers
        // leave.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 写评论按钮（弹窗输入）
            Button(
                onClick = { checkLoginAndOpenComment(state) },
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = getAppTheme().inputBackground
                ),
                shape = RoundedCornerShape(18.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                elevation = ButtonDefaults.elevatedButtonElevation(defaultElevation = 0.dp),
                content = liveDetailButtonText,
            )

            Spacer(modifier = Modifier.width(15.dp))

            // 评论按钮（显示评论数）
            CommentActionItem(
                commentNumber = detail.articleCommentNumber(),
                onClick = onShowCommentList
            )

            // The like item counts as liked only when userLikeType equals exactly 1; any other
            // value shows it as not liked. The count comes from likeCount unchanged.
            Spacer(modifier = Modifier.width(8.dp))

            // 点赞按钮
            LikeActionItem(
                liked = detail.userLikeType == 1,
                count = detail.likeCount,
                onClick = onLike
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 分享按钮
            IconButton(
                onClick = onShare,
                modifier = Modifier.size(47.dp),
                content = { ArticleActionBarShareIcon() }
            )
        }
    }

    /**
     * Receives the flag as a parameter; the button passes in the same state the constructor holds.
     */
    private fun checkLoginAndOpenComment(
        state: MutableState<Boolean>
    ){
        // The flag is set only inside the block handed to AccountManager.checkLogin, so the input
        // sheet opens only if that block runs.
        AccountManager.checkLogin {
            // Setting true is the single signal this bar sends to open the comment input.
            state.value = true
        }
    }
}
