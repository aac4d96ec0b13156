/*
 * Wraps one no-argument callback as one of nine comment-item click actions. Variants 0 to 2 go to
 * CommentItemKt (like, reply, nullable click). Variants 3 to 7 and the default go to
 * ShortVideoCommentItemKt (like, expand, reply, collapse, load more, toggle expand). The
 * $commentScrollState field simply holds the constructor's callback and is handed unchanged to the
 * chosen helper.
 */
package cn.cylemex.news.ui.component.comment;

import kotlin.jvm.functions.Function0;

public final class CommentItemActionLambda implements Function0 {
    public final int variant;
    public final Function0 $commentScrollState;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommentItemKt.invokeLikeClick(this.$commentScrollState);
            case 1:
                return CommentItemKt.invokeReplyClick(this.$commentScrollState);
            case 2:
                return CommentItemKt.invokeNullableClick(this.$commentScrollState);
            case 3:
                return ShortVideoCommentItemKt.invokeLikeClick(this.$commentScrollState);
            case 4:
                return ShortVideoCommentItemKt.invokeExpandClick(this.$commentScrollState);
            case 5:
                return ShortVideoCommentItemKt.invokeReplyClick(this.$commentScrollState);
            case 6:
                return ShortVideoCommentItemKt.invokeCollapseClick(this.$commentScrollState);
            case 7:
                return ShortVideoCommentItemKt.invokeLoadMoreClick(this.$commentScrollState);
            // Variant 8 and any value outside 0 to 7 land on the toggle-expand helper.
            default:
                return ShortVideoCommentItemKt.invokeToggleExpand(this.$commentScrollState);
        }
    }

    public CommentItemActionLambda(Function0 callback, int variant) {
        this.variant = variant;
        this.$commentScrollState = callback;
    }
}
