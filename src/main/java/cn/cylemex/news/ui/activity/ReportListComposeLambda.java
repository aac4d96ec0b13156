/*
 * Stores the arguments of one of two page calls, politics or report list, and replays them as a
 * two-argument Kotlin function of a Composer and an int. Each constructor fixes the variant
 * itself: the one taking a ReportType sets 1, and the one taking a third String sets 0. invoke()
 * then casts payload back to the type that constructor stored.
 */
package cn.cylemex.news.ui.activity;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.ReportType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportListComposeLambda implements Function2 {
    // Selects which page invoke() recomposes.
    public final int variant;
    public final String text;
    /**
     * Holds a ReportType under variant 1 and a String under variant 0, which keeps the casts in
     * invoke() matched to the constructor that ran.
     */
    public final Object payload;
    public final boolean flag;
    public final String otherText;
    public final Function0 callback;
    public final int changed;

    public ReportListComposeLambda(String str, ReportType reportType, boolean z, String str2, Function0 function0, int i) {
        this.variant = 1;
        this.text = str;
        this.payload = reportType;
        this.flag = z;
        this.otherText = str2;
        this.callback = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The argument order differs between the two calls: payload goes fourth here,
                // after otherText, but second in the report-list call.
                return PoliticsActivityKt.politicsPageLambda(this.text, this.flag, this.otherText, (String) this.payload, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The Composer and the unboxed Integer always come last, after the stored values.
                return ReportListActivityKt.reportListPageLambda(this.text, (ReportType) this.payload, this.flag, this.otherText, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ReportListComposeLambda(String str, boolean z, String str2, String str3, Function0 function0, int i) {
        // Variant 0 makes invoke() call politicsPageLambda with payload read back as a String.
        this.variant = 0;
        this.text = str;
        this.flag = z;
        this.otherText = str2;
        this.payload = str3;
        this.callback = function0;
        this.changed = i;
    }
}
