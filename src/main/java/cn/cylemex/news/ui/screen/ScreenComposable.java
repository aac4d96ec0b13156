/*
 * Stores a String, an object and an int, and replays them to one of six composable functions when
 * invoked as a Function2 with a Composer and an int. Kinds 0 to 4 cast the object to a Function0
 * callback. Any other kind casts it to a Long.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ int kind;
    public final /* synthetic */ String text;
    public final /* synthetic */ Object value;

    /**
     * Arguments arrive as (object, index, kind, text), so the kind is the third parameter, not the
     * last.
     */
    public ScreenComposable(Object obj, int i, int i2, String str) {
        this.kind = i2;
        this.text = str;
        this.value = obj;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The fields and both invoke arguments are read and cast before the switch. A non-Composer
        // first argument or a null Integer therefore fails the same way for every kind.
        int i = this.kind;
        String str = this.text;
        Object obj3 = this.value;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LiveDetailScreenKt.rerunLiveEndedView(str, (Function0) obj3, this.index, composer, intValue);
            case 1:
                return NewsLiveDetailScreenKt.commentActionItemEntry(str, (Function0) obj3, this.index, composer, intValue);
            case 2:
                return ReportDetailScreenKt.restartReportDetailTopBar(str, (Function0) obj3, this.index, composer, intValue);
            case 3:
                return ReportListScreenKt.showFloatingPublishButton(str, (Function0) obj3, this.index, composer, intValue);
            case 4:
                return ReportScreenKt.callFloatingPublishButton(str, (Function0) obj3, this.index, composer, intValue);
            default:
                return NewsLiveDetailScreenKt.liveCoverViewEntry(str, (Long) obj3, this.index, composer, intValue);
        }
    }
}
