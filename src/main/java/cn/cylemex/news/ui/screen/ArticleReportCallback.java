/*
 * Adapts a one-argument Kotlin function to three actions on an ArticleReportViewModel. The int
 * `kind` set at construction picks which action runs. Kinds 0 and 1 unbox the argument as an
 * Integer, and any other kind casts it to a String, so each kind must receive the matching
 * argument type.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ArticleReportCallback implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ArticleReportViewModel viewModel;

    public /* synthetic */ ArticleReportCallback(ArticleReportViewModel articleReportViewModel, int i) {
        this.kind = i;
        this.viewModel = articleReportViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArticleReportViewModel articleReportViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                return ArticleReportScreenKt$ArticleReportScreen$3.invokeSelectReportType(articleReportViewModel, ((Integer) obj).intValue());
            case 1:
                return ArticleReportScreenKt$ArticleReportScreen$3.invokeSelectDetailType(articleReportViewModel, ((Integer) obj).intValue());
            default:
                // A non-String argument throws ClassCastException here. In the two cases above, a
                // null Integer throws NullPointerException on unboxing.
                return ArticleReportScreenKt$ArticleReportScreen$3.invokeUpdateInputContent(articleReportViewModel, (String) obj);
        }
    }
}
