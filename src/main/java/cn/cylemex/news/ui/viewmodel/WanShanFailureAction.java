/*
 * Routes a failed network result to one of two failure handlers on the home view model, so banner
 * and news-list requests can share one callback type.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class WanShanFailureAction implements Function1 {
    public final int i;
    public final WanShanHomeViewModel viewModel;

    public WanShanFailureAction(WanShanHomeViewModel wanShanHomeViewModel, int i) {
        this.i = i;
        this.viewModel = wanShanHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 goes to the banner handler and every other value goes to the news-list
        // handler. A non-Failure argument fails at the cast.
        switch (this.i) {
            case 0:
                return WanShanHomeViewModel.bannerFailureHandler(this.viewModel, (NetResult.Failure) obj);
            default:
                return WanShanHomeViewModel.newsListFailureHandler(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
