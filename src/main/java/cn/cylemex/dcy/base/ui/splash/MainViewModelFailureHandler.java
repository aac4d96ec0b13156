/*
 * Adapts MainViewModel's failure handling to a Kotlin one-argument function. The index fixed at
 * construction decides whether a network failure goes to the user-info failure handler or the
 * start-info failure handler. Both handlers receive the same captured view model.
 */
package cn.cylemex.dcy.base.ui.splash;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class MainViewModelFailureHandler implements Function1 {
    public final int index;
    public final MainViewModel viewModel;

    public MainViewModelFailureHandler(MainViewModel mainViewModel, int i) {
        this.index = i;
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is unchecked, so any argument that is not a NetResult.Failure throws
        // ClassCastException before a handler runs.
        NetResult.Failure failure = (NetResult.Failure) obj;
        // Index 0 selects the user-info handler, and every other value, not only 1, falls through
        // to the start-info handler.
        switch (this.index) {
            case 0:
                return MainViewModel$getUserInfo$1.onUserInfoFailed(this.viewModel, failure);
            default:
                return MainViewModel$loadStartInfo$1.onStartInfoFailed(this.viewModel, failure);
        }
    }
}
