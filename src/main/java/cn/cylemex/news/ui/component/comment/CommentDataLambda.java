/*
 * Builds comment tap actions that pass three shared MutableState holders (content, action-menu
 * target and action-drawer origin content) to a handler. Variants 0 and 1 treat $comment as a
 * CommentEntity and go to the detail sheet's comment click or to CommentSectionKt.startReply. Any
 * other variant treats it as a State and goes to the original-comment click.
 */
package cn.cylemex.news.ui.component.comment;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.cylemex.news.data.module.CommentEntity;

import kotlin.jvm.functions.Function0;

public final class CommentDataLambda implements Function0 {
    public final MutableState $actionDrawerOriginContent$delegate;
    /**
     * Typed Object because it carries a CommentEntity or a State depending on the variant. A
     * mismatch surfaces as a ClassCastException on invoke, not at construction.
     */
    public final Object $comment;
    public final MutableState $contentState$delegate;
    public final int variant;
    public final MutableState $actionMenuTarget$delegate;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommentDetailSheetKt$CommentDetailSheet$3.onCommentClick((CommentEntity) this.$comment, this.$contentState$delegate, this.$actionMenuTarget$delegate, this.$actionDrawerOriginContent$delegate);
            case 1:
                return CommentSectionKt.startReply((CommentEntity) this.$comment, this.$contentState$delegate, this.$actionMenuTarget$delegate, this.$actionDrawerOriginContent$delegate);
            default:
                return CommentDetailSheetKt$CommentDetailSheet$3.onOriginalCommentClick((State) this.$comment, this.$contentState$delegate, this.$actionMenuTarget$delegate, this.$actionDrawerOriginContent$delegate);
        }
    }

    public CommentDataLambda(Object comment, MutableState contentState, MutableState actionMenuTarget, MutableState actionDrawerOriginContent, int variant) {
        this.variant = variant;
        this.$comment = comment;
        this.$contentState$delegate = contentState;
        this.$actionMenuTarget$delegate = actionMenuTarget;
        this.$actionDrawerOriginContent$delegate = actionDrawerOriginContent;
    }
}
