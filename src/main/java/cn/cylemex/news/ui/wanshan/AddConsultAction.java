/*
 * Wraps the add-consult screen's submit and back handlers as no-argument callbacks bound to one
 * view model. The selector chosen at construction fixes which handler an instance runs.
 */
package cn.cylemex.news.ui.wanshan;

import cn.cylemex.news.ui.viewmodel.AddConsultViewModel;

import kotlin.jvm.functions.Function0;

public final class AddConsultAction implements Function0 {
    public final int i;
    public final AddConsultViewModel viewModel;

    public AddConsultAction(AddConsultViewModel addConsultViewModel, int i) {
        this.i = i;
        this.viewModel = addConsultViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 submits, and any other selector value runs the back handler.
        switch (this.i) {
            case 0:
                return AddConsultScreenKt.onSubmitClick(this.viewModel);
            default:
                return AddConsultScreenKt.onBackClick(this.viewModel);
        }
    }
}
