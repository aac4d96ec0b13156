/*
 * Wraps one of three failure handlers that take no view model as a Kotlin Function1. Id 0 selects
 * the live-detail handler, 1 the topic-detail handler, and any other id the hot-search handler.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class SimpleFailureCallback implements Function1 {
    public final int callbackId;

    public SimpleFailureCallback(int i) {
        this.callbackId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.callbackId;
        // The cast runs before the switch, so a non-null argument of another type throws
        // ClassCastException whatever the id.
        NetResult.Failure failure = (NetResult.Failure) obj;
        switch (i) {
            case 0:
                return LiveViewModel$getFlowLiveDetail$1$liveDetailDeferred$1.invokeSuspend$lambda$0(failure);
            case 1:
                return NewsDetailViewModel$getTopicDetail$1.invokeSuspend$lambda$0(failure);
            default:
                return SearchViewModel$loadHotSearchList$1.invokeSuspend$lambda$0(failure);
        }
    }
}
