/*
 * Wraps one ArticleReportActivity as a no-argument Kotlin function; invoke() passes it to one of
 * two static actions, and the variant given at construction picks which one.
 */
package cn.cylemex.news.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ArticleReportInvoker implements Function0 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final ArticleReportActivity activity;

    public ArticleReportInvoker(ArticleReportActivity articleReportActivity, int i) {
        this.variant = i;
        this.activity = articleReportActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects onCreateOtherAction; any other integer, negatives included, reaches
        // onCreateAction.
        switch (this.variant) {
            case 0:
                return ArticleReportActivity$onCreate$1$1.onCreateOtherAction(this.activity);
            default:
                return ArticleReportActivity$onCreate$1$1.onCreateAction(this.activity);
        }
    }
}
