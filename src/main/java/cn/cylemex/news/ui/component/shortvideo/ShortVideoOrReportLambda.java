/*
 * Replays one of two composable calls with eight arguments. classId 0 sends a modifier, a time
 * string, two flags and two ints to ShortVideoPlayerKt.shortVideoOverlayRestart. Any other classId
 * sends a report, a callback, the same flags and the same ints to
 * ReportListScreenKt.reportItemRestart. Both calls end with the received Composer and Integer.
 */
package cn.cylemex.news.ui.component.shortvideo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.ReportEntity;
import cn.cylemex.news.ui.screen.ReportListScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortVideoOrReportLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    // A Modifier for classId 0, a ReportEntity otherwise
    public final Object modifierOrReport;
    // A String time for classId 0, a Function1 callback otherwise
    public final Object timeOrCallback;
    public final boolean isShowTime;
    public final boolean isRead;
    public final int changed;
    public final int defaults;

    /**
     * Accepts plain Objects, so nothing here ties the first two arguments to classId. A Modifier
     * and a String must come with classId 0, and a ReportEntity and a Function1 otherwise, or
     * invoke throws ClassCastException.
     */
    public ShortVideoOrReportLambda(Object obj, Object obj2, boolean z, boolean z2, int i, int i2, int i3) {
        this.classId = i3;
        this.modifierOrReport = obj;
        this.timeOrCallback = obj2;
        this.isShowTime = z;
        this.isRead = z2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0:
                return ShortVideoPlayerKt.shortVideoOverlayRestart((Modifier) this.modifierOrReport, (String) this.timeOrCallback, this.isShowTime, this.isRead, this.changed, this.defaults, (Composer) p0, (Integer) p1);
            default:
                return ReportListScreenKt.reportItemRestart((ReportEntity) this.modifierOrReport, (Function1) this.timeOrCallback, this.isShowTime, this.isRead, this.changed, this.defaults, (Composer) p0, (Integer) p1);
        }
    }
}
