/*
 * Wraps one of three view model lambdas as a no-argument Kotlin Function0. It holds the view model
 * as a BaseViewModel and chooses the lambda by callbackId.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.ui.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class MineListCallback implements Function0 {
    public final int callbackId;
    public final BaseViewModel viewModel;

    public MineListCallback(BaseViewModel baseViewModel, int i) {
        this.callbackId = i;
        this.viewModel = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch casts the stored view model. Ids 0 and 1 need a MineListViewModel and any
        // other id needs a ShortVideoViewModel, or a ClassCastException is thrown.
        switch (this.callbackId) {
            case 0:
                return MineListViewModel.refreshNewsList$lambda$1((MineListViewModel) this.viewModel);
            case 1:
                return MineListViewModel.refreshCommentList$lambda$3((MineListViewModel) this.viewModel);
            default:
                return ShortVideoViewModel.loadInitialPage$lambda$2((ShortVideoViewModel) this.viewModel);
        }
    }
}
