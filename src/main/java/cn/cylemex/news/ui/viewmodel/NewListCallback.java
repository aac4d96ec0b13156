/*
 * Wraps one of two NewListViewModel lambdas as a no-argument Kotlin Function0, selected by
 * callbackId. It returns whatever that lambda returns.
 */
package cn.cylemex.news.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class NewListCallback implements Function0 {
    public final int callbackId;
    public final NewListViewModel viewModel;

    public NewListCallback(NewListViewModel newListViewModel, int i) {
        this.callbackId = i;
        this.viewModel = newListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 gives the news paging-source lambda, and any other id gives the topic one.
        switch (this.callbackId) {
            case 0:
                return NewListViewModel.createNewsPagingSource$lambda$0(this.viewModel);
            default:
                return NewListViewModel.createTopicPagingSource$lambda$1(this.viewModel);
        }
    }
}
