/*
 * Receives a report id as a boxed Long and hands it, with the captured ReportViewModel, to a
 * function in one of four report screens chosen by variant: 0 the my-report list, 1 report detail,
 * 2 the report list, and anything else the report screen.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.ReportViewModel;

import kotlin.jvm.functions.Function1;

/**
 * 报道相关页面中接收 Long 类型 ID 的 Function1 Lambda。
 */
public final class ReportIdHandler implements Function1 {
    public final int variant;

    public final ReportViewModel viewModel;

    public ReportIdHandler(ReportViewModel reportViewModel, int i) {
        this.variant = i;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // Unboxing happens once before the switch, so a null or non-Long argument throws before
        // any screen function runs, whatever the variant.
        long longValue = ((Long) obj).longValue();
        switch (variant) {
            case 0: {
                ReportViewModel reportViewModel = this.viewModel;
                return MyReportListScreenKt$MyReportListScreen$3$1$4.likeReport(reportViewModel, longValue);
            }
            case 1: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportDetailScreenKt$ReportDetailScreen$3$5.onLikeClick(reportViewModel, longValue);
            }
            case 2: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportListScreenKt$ReportListScreen$5$1$5.reportLike(reportViewModel, longValue);
            }
            default: {
                ReportViewModel reportViewModel = this.viewModel;
                return ReportScreenKt$ReportScreen$3$1$6.reportLike(reportViewModel, longValue);
            }
        }
    }
}
