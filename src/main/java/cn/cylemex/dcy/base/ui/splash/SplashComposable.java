/*
 * Wraps calls to three composable functions that share the parameters (String, Modifier, int, int,
 * Composer, int) into a Function2 that takes a Composer and an Integer. The last constructor
 * argument picks the target, and the captured text, modifier and both flags are forwarded
 * unchanged on every call.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.component.item.ImageStyleKt;

import kotlin.jvm.functions.Function2;

public final class SplashComposable implements Function2 {
    public final int index;
    /**
     * Both changed and defaults are copied from the constructor and passed through as-is, and this
     * class never alters them.
     */
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final String text;

    /**
     * The argument order differs from the field order because the index comes last. For example,
     * new SplashComposable(url, m, 1, 0, 1) stores changed 1 and defaults 0 and selects the video
     * ad view.
     */
    public SplashComposable(String str, Modifier modifier, int i, int i2, int i3) {
        this.index = i3;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 targets the full-screen ad image, index 1 the video ad view, and any other value
        // the aspect image from the item component.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a boxed Integer because it is unboxed here, so a
                // null would throw NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return SplashScreenKt.restartFullScreenAdImage(this.text, this.modifier, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SplashScreenKt.restartVideoAdView(this.text, this.modifier, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ImageStyleKt.recomposeAspectImage(this.text, this.modifier, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
