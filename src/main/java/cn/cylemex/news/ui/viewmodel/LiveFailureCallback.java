/*
 * Wraps either of two LiveViewModel failure handlers as a Kotlin Function1. The callbackId given
 * with the view model at construction picks the handler.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class LiveFailureCallback implements Function1 {
    public final int callbackId;
    public final LiveViewModel viewModel;

    public LiveFailureCallback(LiveViewModel liveViewModel, int i) {
        this.callbackId = i;
        this.viewModel = liveViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 selects the live-detail handler, and any other id, not just 1, falls to the
        // room-list handler. Either way the argument is cast to NetResult.Failure.
        switch (this.callbackId) {
            case 0:
                return LiveViewModel$getFlowLiveDetail$1.invokeSuspend$lambda$4(this.viewModel, (NetResult.Failure) obj);
            default:
                return LiveViewModel$getLiveRoomList$1.invokeSuspend$lambda$0(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
