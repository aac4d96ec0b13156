/*
 * No-argument callback pairing a CoroutineScope with a ReportViewModel, so each report screen can
 * reach its own function through one shared class. Variant chooses the screen: 0 the my-report
 * list, 1 report detail, 2 the report list, and any other code the report screen. Each call passes
 * the scope first and the view model second.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.ReportViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * 报道相关页面中使用协程作用域的 Function0 Lambda。
 */
public final class ReportCoroutineAction implements Function0 {
    public final int variant;

    public final CoroutineScope scope;

    public final ReportViewModel viewModel;

    public ReportCoroutineAction(CoroutineScope coroutineScope, ReportViewModel reportViewModel, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ReportViewModel reportViewModel = this.viewModel;
                return MyReportListScreenKt.refreshReport(this.scope, reportViewModel);
            }
            case 1: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportDetailScreenKt.launchRefresh(this.scope, reportViewModel);
            }
            case 2: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportListScreenKt.refreshReports(this.scope, reportViewModel);
            }
            // Codes above 2, and any negative code, land here and call
            // ReportScreenKt.launchRefresh.
            default: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportScreenKt.launchRefresh(this.scope, reportViewModel);
            }
        }
    }
}
