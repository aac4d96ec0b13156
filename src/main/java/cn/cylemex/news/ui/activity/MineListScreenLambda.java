/*
 * Binds a MineListViewModel into a no-argument Kotlin function whose invoke() runs one of two
 * static screen actions on that view model.
 */
package cn.cylemex.news.ui.activity;

import cn.cylemex.news.ui.viewmodel.MineListViewModel;

import kotlin.jvm.functions.Function0;

public final class MineListScreenLambda implements Function0 {
    // Selects which view model action invoke() runs.
    public final int variant;
    public final MineListViewModel viewModel;

    public MineListScreenLambda(MineListViewModel mineListViewModel, int i) {
        this.variant = i;
        this.viewModel = mineListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 runs onRetry and any other value runs onRefresh, so both callbacks share this
        // one class.
        switch (this.variant) {
            case 0:
                return MineListActivityKt$MineListScreen$3.onRetry(this.viewModel);
            default:
                return MineListActivityKt$MineListScreen$3.onRefresh(this.viewModel);
        }
    }
}
