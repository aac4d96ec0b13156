/*
 * Wraps either of two NewsCommentViewModel failure handlers, for loading comments or replies, as a
 * Kotlin Function1. invoke forwards its argument, cast to NetResult.Failure, with the stored view
 * model.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class NewsCommentFailureCallback implements Function1 {
    public final int callbackId;
    public final NewsCommentViewModel viewModel;

    public NewsCommentFailureCallback(NewsCommentViewModel newsCommentViewModel, int i) {
        this.callbackId = i;
        this.viewModel = newsCommentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only id 0 picks the comments handler; every other id picks the replies handler.
        switch (this.callbackId) {
            case 0:
                return NewsCommentViewModel$loadComments$1.invoke$lambda$1(this.viewModel, (NetResult.Failure) obj);
            default:
                return NewsCommentViewModel$loadReplies$1.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
