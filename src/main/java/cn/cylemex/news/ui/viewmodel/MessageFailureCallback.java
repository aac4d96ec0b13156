/*
 * Wraps either of two MessageViewModel failure handlers as a Kotlin Function1. The id fixed at
 * construction picks the handler, and invoke forwards its argument, cast to NetResult.Failure,
 * together with the stored view model.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class MessageFailureCallback implements Function1 {
    public final int callbackId;
    public final MessageViewModel viewModel;

    public MessageFailureCallback(MessageViewModel messageViewModel, int i) {
        this.callbackId = i;
        this.viewModel = messageViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is matched; every other id reaches the unread-count handler.
        switch (this.callbackId) {
            case 0:
                return MessageViewModel$getDcyMessageList$1.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
            default:
                return MessageViewModel$getMessageTypeUnReadNumber$1.invokeSuspend$lambda$3(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
