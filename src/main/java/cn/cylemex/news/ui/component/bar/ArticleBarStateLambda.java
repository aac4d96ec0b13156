/*
 * Wraps one MutableState as four no-argument actions on the comment-input sheet: close, show,
 * check login then open, or hide. Variant 3 and any value beyond the listed ones take the hide
 * branch. Every variant passes the same captured state object, so actions built from one state
 * share it.
 */
package cn.cylemex.news.ui.component.bar;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ArticleBarStateLambda implements Function0 {
    public final MutableState $showCommentInput$delegate;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ArticleActionBarKt$ArticleActionBar$5.closeCommentSheet(this.$showCommentInput$delegate);
            case 1:
                return ArticleActionBarKt.showCommentSheet(this.$showCommentInput$delegate);
            case 2:
                return ArticleActionBarKt.checkLoginAndOpenSheet(this.$showCommentInput$delegate);
            default:
                return ArticleActionBarKt.hideCommentSheet(this.$showCommentInput$delegate);
        }
    }

    public ArticleBarStateLambda(MutableState state, int variant) {
        this.variant = variant;
        this.$showCommentInput$delegate = state;
    }
}
