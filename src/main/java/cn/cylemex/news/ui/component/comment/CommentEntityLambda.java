/*
 * Binds a CommentEntity to a one-argument callback so it can fire as a no-argument click. Variant
 * 0 goes through CommentSectionKt.invokeEntityCallback and any other value through
 * ShortVideoCommentItemKt.invokeTwoReplyClick. Both receive the callback first and the entity
 * second.
 */
package cn.cylemex.news.ui.component.comment;

import cn.cylemex.news.data.module.CommentEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommentEntityLambda implements Function0 {
    public final CommentEntity $commentEntity;
    public final int variant;
    public final Function1 $onClick;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommentSectionKt.invokeEntityCallback(this.$onClick, this.$commentEntity);
            default:
                return ShortVideoCommentItemKt.invokeTwoReplyClick(this.$onClick, this.$commentEntity);
        }
    }

    public CommentEntityLambda(Function1 onClick, CommentEntity commentEntity, int variant) {
        this.variant = variant;
        this.$onClick = onClick;
        this.$commentEntity = commentEntity;
    }
}
