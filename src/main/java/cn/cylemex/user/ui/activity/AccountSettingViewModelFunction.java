/*
 * Holds an AccountSettingViewModel and, when invoked without arguments, forwards it to one of
 * seven screen callbacks selected by classId. Both fields are final, so each creation site fixes
 * the view model and the callback for the life of the object.
 */
package cn.cylemex.user.ui.activity;

import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountSettingViewModelFunction implements Function0 {
    public final int classId;
    public final AccountSettingViewModel viewModel;

    public AccountSettingViewModelFunction(AccountSettingViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 5 each map to one callback. Id 6 and any value outside 0..5 reach the default
        // branch, so a mistyped id calls the last callback instead of failing.
        switch (this.classId) {
            case 0:
                return AccountSettingActivityKt$AccountSettingScreen$12.m258invoke$lambda$9$lambda$8(this.viewModel);
            case 1:
                return AccountSettingActivityKt$AccountSettingScreen$12.m256invoke$lambda$11$lambda$10(this.viewModel);
            case 2:
                return AccountSettingActivityKt.m253invoke$lambda$0(this.viewModel);
            case 3:
                return AccountSettingActivityKt.m254invoke$lambda$1(this.viewModel);
            case 4:
                return AccountSettingActivityKt.m257invoke$lambda$2(this.viewModel);
            case 5:
                return AccountSettingActivityKt.m251lambda$invoke$lambda$3$0(this.viewModel);
            default:
                return AccountSettingActivityKt.m252lambda$invoke$lambda$3$1(this.viewModel);
        }
    }
}
