/*
 * Keeps ready-made composable lambdas in nested objects, each created once when its object is
 * first accessed. Most take a LazyItemScope receiver so they can be passed directly as lazy list
 * item content, while the rest take no receiver or a RowScope. None take parameters, so anything
 * that varies, such as appTheme colors, is read each time a lambda is composed.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

/**
 * Composable lambda 单例缓存，避免每次重组都重新创建 lambda。
 */
object ComposableSingletons {
    object CommentDetailSheetKt {
        /**
         * Same content as ShortVideoCommentSheet.closeIcon, but the two are separate values, so
         * editing one leaves the other unchanged.
         */
        internal val closeIcon: @Composable () -> Unit =
            {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }

        /**
         * A full-width box with 8 dp vertical padding that centers a default-size spinner.
         */
        internal val loadingMoreIndicator: @Composable LazyItemScope.() -> Unit =
            {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            }

        /**
         * Padding is applied before fillMaxWidth, so the text spans the full row width and
         * TextAlign.Center centers it horizontally.
         */
        internal val noMoreReplies: @Composable LazyItemScope.() -> Unit =
            {
                Text(
                    "没有更多回复了",
                    modifier =
                        Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                    fontSize = 12.sp,
                    color = appTheme.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
    }

    object CommentInputPanelKt {
        /**
         * The RowScope receiver matches a row-content slot, such as a Material3 Button's content.
         */
        internal val sendButtonText: @Composable RowScope.() -> Unit =
            {
                Text("发表", color = appTheme.surface, fontSize = 14.sp)
            }
    }

    object ShortVideoCommentSheet {
        /**
         * Fixes the spinner at 24 dp with 16 dp padding, which is smaller than loadingIndicator's
         * default-size spinner with 24 dp padding.
         */
        internal val smallLoadingIndicator: @Composable LazyItemScope.() -> Unit =
            {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator(modifier = Modifier.size(24.dp)) }
            }

        internal val closeIcon: @Composable () -> Unit =
            {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }

        /**
         * Delegates to CommentEmpty, stretched to full width.
         */
        internal val emptyComments: @Composable LazyItemScope.() -> Unit =
            {
                CommentEmpty(Modifier.fillMaxWidth())
            }

        internal val loadingIndicator: @Composable LazyItemScope.() -> Unit =
            {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            }

        /**
         * Adds an 8 dp vertical gap as its own list item.
         */
        internal val verticalSpacer: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(Modifier.height(8.dp))
            }
    }
}
