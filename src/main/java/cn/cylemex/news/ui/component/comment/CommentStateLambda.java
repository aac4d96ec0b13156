/*
 * Wraps one MutableState as five no-argument sheet actions. Variants 0 and 1 hide the comment
 * detail sheet or its comment input, 2 hides the comment section sheet, 3 closes the short-video
 * comment sheet, and 4 or any other value calls CommentSectionKt.hideCommentSheet. Every variant
 * receives the same captured state, and the target helper decides what to do with it.
 */
package cn.cylemex.news.ui.component.comment;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class CommentStateLambda implements Function0 {
    public final MutableState $showActionDrawer$delegate;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommentDetailSheetKt$CommentDetailSheet$3.hideCommentSheet(this.$showActionDrawer$delegate);
            case 1:
                return CommentDetailSheetKt$CommentDetailSheet$3.hideCommentInput(this.$showActionDrawer$delegate);
            case 2:
                return CommentSectionKt$CommentSection$5.hideSheet(this.$showActionDrawer$delegate);
            case 3:
                return ShortVideoCommentSheetKt$ShortVideoCommentSheet$4.closeSheet(this.$showActionDrawer$delegate);
            // Reached by 4 and by any value outside 0 to 3.
            default:
                return CommentSectionKt.hideCommentSheet(this.$showActionDrawer$delegate);
        }
    }

    public CommentStateLambda(MutableState state, int variant) {
        this.variant = variant;
        this.$showActionDrawer$delegate = state;
    }
}
