/*
 * No-argument callback that evaluates a scroll-dependent value from a LazyListState, a Density and
 * a float threshold. It delegates to one of four functions across two home screens, chosen by
 * kind. All branches pass the same three values in the same order; only the target changes.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class ScrollerCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final LazyListState listState;
    public final Density density;
    /**
     * Forwarded unchanged as the third argument, so any conversion using density happens in the
     * called function, not here.
     */
    public final float threshold;

    public ScrollerCallback(LazyListState lazyListState, Density density, float f, int i) {
        this.kind = i;
        this.listState = lazyListState;
        this.density = density;
        this.threshold = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float f = this.threshold;
                return MineHomeScrollerScreenKt.calculateHeaderAlpha(this.listState, this.density, f);
            case 1:
                float f2 = this.threshold;
                return MineHomeScrollerScreenKt.isPastFadeThreshold(this.listState, this.density, f2);
            case 2:
                float f3 = this.threshold;
                return MineHomeStyleBKt.computeHeaderFadeAlpha(this.listState, this.density, f3);
            // Kind 3 and all other unmatched values land here.
            default:
                float f4 = this.threshold;
                return MineHomeStyleBKt.isLoginRowVisible(this.listState, this.density, f4);
        }
    }
}
