/*
 * Puts two composable calls behind a Function2 that takes a Composer and an Integer. Variant 0
 * renders a short-video comment item through ShortVideoCommentItemKt, and variant 1 renders
 * MineHomeStyleAKt content. Three fields are typed callbacks used by both variants, while four
 * Object slots change meaning with the variant and are cast back on invoke.
 */
package cn.cylemex.news.ui.component.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.ShortVideoCommentUiModel;
import cn.cylemex.user.ui.screen.MineHomeStyleAKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentListLambda implements Function2 {
    /**
     * A Function1 in both variants: the comment-action callback for 0 and the first callback for
     * 1.
     */
    public final Function1 $commentEntity;
    /**
     * Holds the ShortVideoCommentUiModel (0) or the first String (1).
     */
    public final Object $commentScrollState;
    /**
     * Holds the more-click Function0 (0) or the second String (1).
     */
    public final Object $followId;
    public final int changed;
    /**
     * Holds the Modifier (0) or the second Function1 (1), which case 1 casts back to Function1.
     */
    public final Object $modifier;
    public final Function0 $onClick;
    /**
     * Holds the expand Function0 (0) or the List of items (1).
     */
    public final Object $onExpand;
    public final Function0 $onReplyClick;
    public final int defaults;
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.variant) {
            case 0:
                // Arguments follow the variant-0 constructor's order: comment, click, comment
                // action, reply, more, expand, modifier.
                return ShortVideoCommentItemKt.shortVideoCommentItemUpdate((ShortVideoCommentUiModel) this.$commentScrollState, this.$onClick, this.$commentEntity, this.$onReplyClick, (Function0) this.$followId, (Function0) this.$onExpand, (Modifier) this.$modifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            // Only the variant-1 constructor sets a value other than 0, so this branch always sees
            // Strings and a List in the Object slots.
            default:
                return MineHomeStyleAKt.mineHomeStyleAContent((String) this.$commentScrollState, (String) this.$followId, (List) this.$onExpand, this.$onClick, this.$onReplyClick, this.$commentEntity, (Function1) this.$modifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
        }
    }

    public CommentListLambda(ShortVideoCommentUiModel comment, Function0 onClick, Function1 onCommentAction, Function0 onReplyClick, Function0 onMoreClick, Function0 onExpand, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.$commentScrollState = comment;
        this.$onClick = onClick;
        this.$commentEntity = onCommentAction;
        this.$onReplyClick = onReplyClick;
        this.$followId = onMoreClick;
        this.$onExpand = onExpand;
        this.$modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentListLambda(String firstText, String secondText, List items, Function0 firstAction, Function0 secondAction, Function1 firstCallback, Function1 secondCallback, int changed, int defaults) {
        this.variant = 1;
        this.$commentScrollState = firstText;
        this.$followId = secondText;
        this.$onExpand = items;
        this.$onClick = firstAction;
        this.$onReplyClick = secondAction;
        this.$commentEntity = firstCallback;
        this.$modifier = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }
}
