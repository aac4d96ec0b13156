/*
 * Binds a ViewModel and a long id into a no-argument Function0. Kind 0 casts the view model to
 * ArticleReportViewModel and calls invokeSubmitReport. Any other kind casts it to LiveViewModel
 * and calls loadLiveDetail. The stored type must therefore match the kind, or invoke throws
 * ClassCastException.
 */
package cn.cylemex.news.ui.screen;

import androidx.lifecycle.ViewModel;

import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel;
import cn.cylemex.news.ui.viewmodel.LiveViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelLongAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ long id;
    public final /* synthetic */ ViewModel viewModel;

    public ViewModelLongAction(ViewModel viewModel, long j, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.id = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ArticleReportScreenKt$ArticleReportScreen$3.invokeSubmitReport((ArticleReportViewModel) this.viewModel, this.id);
            default:
                return LiveDetailScreenKt.loadLiveDetail((LiveViewModel) this.viewModel, this.id);
        }
    }
}
