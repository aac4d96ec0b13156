/*
 * Replays a TabRowDefaults composable with a Composer and a boxed int supplied at call time. The
 * captured TabRowDefaults instance is passed as the first argument to a static method, followed by
 * modifier, thickness, color, changed and default mask. lambdaId 0 selects TabRowDefaultsContainer
 * and any other value selects TabRowDefaultsIndicator.
 */
package cn.cylemex.customui.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Shared recompose lambda for the TabRowDefaults composables; lambdaId selects the target.
public final class TabRowDefaultsLambda implements Function2 {
    public final int lambdaId;
    /**
     * Receiver for the static target calls; it is only forwarded and never read here.
     */
    public final TabRowDefaults defaults;
    public final Modifier modifier;
    public final float thickness;
    public final long color;
    public final int changed;
    /**
     * Forwarded to both targets as received, right after changed.
     */
    public final int defaultMask;

    public TabRowDefaultsLambda(TabRowDefaults defaults, Modifier modifier, float thickness, long color, int changed, int defaultMask, int lambdaId) {
        this.lambdaId = lambdaId;
        this.defaults = defaults;
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                TabRowDefaults defaults = this.defaults;
                int changed = this.changed;
                return TabRowDefaults.TabRowDefaultsContainer(defaults, this.modifier, this.thickness, this.color, changed, this.defaultMask, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                TabRowDefaults defaults = this.defaults;
                int changed = this.changed;
                return TabRowDefaults.TabRowDefaultsIndicator(defaults, this.modifier, this.thickness, this.color, changed, this.defaultMask, composer, flags);
            }
        }
    }
}
