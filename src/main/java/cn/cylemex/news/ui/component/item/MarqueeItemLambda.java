/*
 * Captures a scroll list, a marquee style, a click handler, a modifier and two int values. On
 * invoke it passes them unchanged, plus the Composer and Integer it receives, to one of two
 * MarqueeStyleKt functions chosen by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.model.MarqueeStyle;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MarqueeItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final List scrollList;
    public final MarqueeStyle style;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    /**
     * The last argument becomes classId, and the two before it become changed and changed1, in
     * that order.
     */
    public MarqueeItemLambda(List list, MarqueeStyle marqueeStyle, Function1 function1, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.scrollList = list;
        this.style = marqueeStyle;
        this.onClick = function1;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only 0 selects marqueeStyleRestart. Every other value, including negatives, falls
        // through to marqueeContentRestart with identical arguments.
        switch (this.classId) {
            case 0:
                return MarqueeStyleKt.marqueeStyleRestart(this.scrollList, this.style, this.onClick, this.modifier, this.changed, this.changed1, (Composer) p0, (Integer) p1);
            default:
                return MarqueeStyleKt.marqueeContentRestart(this.scrollList, this.style, this.onClick, this.modifier, this.changed, this.changed1, (Composer) p0, (Integer) p1);
        }
    }
}
