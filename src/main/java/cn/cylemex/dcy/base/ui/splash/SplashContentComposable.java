/*
 * Wraps calls to three composable functions that take a title, a subtitle, a modifier and two
 * integer flags into a Function2 that takes a Composer and an Integer. The index, passed last to
 * the constructor, picks the target, and every branch forwards the captured values in the same
 * order.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.component.detail.LiveStreamPlayerKt;
import cn.cylemex.news.ui.component.detail.RecommendListKt;

import kotlin.jvm.functions.Function2;

public final class SplashContentComposable implements Function2 {
    public final int index;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final String subtitle;
    public final String title;

    /**
     * For example, new SplashContentComposable(a, b, m, 3, 0, 2) stores title a, subtitle b,
     * changed 3, defaults 0 and index 2. Index 2 reaches the default branch and calls the
     * recommend list's title-and-time composable.
     */
    public SplashContentComposable(String str, String str2, Modifier modifier, int i, int i2, int i3) {
        this.index = i3;
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 selects the splash footer text, index 1 the live stream player, and any other
        // value the recommend list's title-and-time row. Every branch passes title before
        // subtitle.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // The unboxing here throws NullPointerException if the second argument is null,
                // and the cast fails if the first argument is not a Composer.
                int intValue = ((Integer) obj2).intValue();
                return SplashScreenKt.restartSplashFooterText(this.title, this.subtitle, this.modifier, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LiveStreamPlayerKt.updateLiveStreamPlayer(this.title, this.subtitle, this.modifier, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return RecommendListKt.recomposeNewsTitleAndTime(this.title, this.subtitle, this.modifier, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
