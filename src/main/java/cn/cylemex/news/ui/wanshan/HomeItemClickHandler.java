/*
 * Forwards a three-argument banner change event to the home screen's handler, reordering the
 * arguments so the Long comes first.
 */
package cn.cylemex.news.ui.wanshan;

import kotlin.jvm.functions.Function3;

public final class HomeItemClickHandler implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 must be a String, p2 a Long and p3 a String, or a cast throws.
        String str = (String) p1;
        return WanShanHomeScreenKt.ignoreBannerChange((Long) p2, str, (String) p3);
    }
}
