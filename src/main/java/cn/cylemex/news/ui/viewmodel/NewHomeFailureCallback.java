/*
 * Wraps either of two NewHomeViewModel failure handlers as a Kotlin Function1. invoke casts its
 * argument to NetResult.Failure and passes it, with the stored view model, to the handler picked
 * by callbackId.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class NewHomeFailureCallback implements Function1 {
    public final int callbackId;
    public final NewHomeViewModel viewModel;

    public NewHomeFailureCallback(NewHomeViewModel newHomeViewModel, int i) {
        this.callbackId = i;
        this.viewModel = newHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 routes to the channel-by-tag handler; all other ids go to the home-channel handler.
        switch (this.callbackId) {
            case 0:
                return NewHomeViewModel$getChannelByTag$1.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
            default:
                return NewHomeViewModel$getHomeChannel$1.invokeSuspend$lambda$0(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
