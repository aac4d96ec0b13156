/*
 * Wraps a SearchViewModel in a no-argument Function0 so one class covers two actions. Kind 0
 * passes the view model to SearchScreenKt$SearchScreen$1.onViewModelAction. Any other kind passes
 * it to the SearchScreenKt$SearchScreen$2 version instead.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.SearchViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SearchScreenInvoker implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SearchViewModel viewModel;
    public /* synthetic */ SearchScreenInvoker(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.viewModel = searchViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchScreenKt$SearchScreen$1.onViewModelAction(this.viewModel);
            default:
                return SearchScreenKt$SearchScreen$2.onViewModelAction(this.viewModel);
        }
    }
}
