/*
 * Turns a failed network result into a call on the travel view model, so one callback type can
 * serve both the news-list load and the channel load. The selector given at construction picks
 * which failure handler runs.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class TravelFailureAction implements Function1 {
    public final int i;
    public final TravelViewModel viewModel;

    public TravelFailureAction(TravelViewModel travelViewModel, int i) {
        this.i = i;
        this.viewModel = travelViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 routes to the news-list handler, and any other value, not just 1, routes to
        // the channel handler. The argument must be a NetResult.Failure, or the cast throws
        // ClassCastException.
        switch (this.i) {
            case 0:
                return TravelViewModel$loadNewsList$1.onFailure(this.viewModel, (NetResult.Failure) obj);
            default:
                return TravelViewModel$loadTravelChannels$1.onFailure(this.viewModel, (NetResult.Failure) obj);
        }
    }
}
