/*
 * Turns a SecurityReportViewModel into a one-argument String handler. It forwards the view model
 * and the text to one of two security-report screen callbacks selected by classId.
 */
package cn.cylemex.user.ui.activity;

import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel;

import kotlin.jvm.functions.Function1;

public final class SecurityReportStringFunction implements Function1 {
    public final int classId;
    public final SecurityReportViewModel viewModel;

    public SecurityReportStringFunction(SecurityReportViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The argument is cast to String: null passes through to the callback, and any
                // other type throws ClassCastException.
                return SecurityReportActivityKt$SecurityReportScreen$4.m590invoke$lambda$7$lambda$6(this.viewModel, (String) obj);
            default:
                return SecurityReportActivityKt$SecurityReportScreen$4.m591invoke$lambda$7(this.viewModel, (String) obj);
        }
    }
}
