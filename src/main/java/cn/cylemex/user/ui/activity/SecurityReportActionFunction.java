/*
 * Binds a SecurityReportViewModel into a no-argument function that calls one of three
 * security-report screen callbacks with it, picked by classId.
 */
package cn.cylemex.user.ui.activity;

import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel;

import kotlin.jvm.functions.Function0;

public final class SecurityReportActionFunction implements Function0 {
    public final int classId;
    public final SecurityReportViewModel viewModel;

    public SecurityReportActionFunction(SecurityReportViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly. Id 2 and any other value run the last callback.
        switch (this.classId) {
            case 0:
                return SecurityReportActivityKt$SecurityReportScreen$3.m589invoke$lambda$7$lambda$2(this.viewModel);
            case 1:
                return SecurityReportActivityKt$SecurityReportScreen$4.m592invoke$lambda$12(this.viewModel);
            default:
                return SecurityReportActivityKt$SecurityReportScreen$4.m593invoke$lambda$14(this.viewModel);
        }
    }
}
