/*
 * Wraps one of three PublishViewModel failure handlers as a Kotlin Function1. The constructor
 * stores the view model and callbackId, and invoke casts its argument to NetResult.Failure before
 * calling the chosen handler.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class PublishFailureCallback implements Function1 {
    public final int callbackId;
    public final PublishViewModel viewModel;

    public PublishFailureCallback(PublishViewModel publishViewModel, int i) {
        this.callbackId = i;
        this.viewModel = publishViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 reaches the submit handler, id 1 the file-upload handler, and any other id the view
        // model's own static handler.
        switch (this.callbackId) {
            case 0:
                return PublishViewModel$submitCommit$1.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
            case 1:
                return PublishViewModel$uploadFileFromUri$2.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
            default:
                return PublishViewModel.invokeSuspend$lambda$1(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
