/*
 * Captures modifier, colors, indicator, divider, tabs and a changed value so a tab row content
 * call can be re-run with a Composer and a boxed int. lambdaId 0 calls TabRowContent and every
 * other value calls TabRowContentBasic, both with identical arguments. Unlike the other tab row
 * holders, it carries no selected index and no default mask.
 */
package cn.cylemex.customui.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared recompose lambda for the tab row content composables; lambdaId selects the target.
public final class TabRowContentLambda implements Function2 {
    public final int lambdaId;
    public final Modifier modifier;
    /**
     * Both colors are long values passed straight through to the target.
     */
    public final long containerColor;
    public final long contentColor;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    public final int changed;

    /**
     * lambdaId comes last, and only 0 is told apart; any other value picks the basic variant.
     */
    public TabRowContentLambda(Modifier modifier, long containerColor, long contentColor, Function3 indicator, Function2 divider, Function2 tabs, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Function2 tabs = this.tabs;
                int changed = this.changed;
                return CustomTabRowKt.TabRowContent(this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, tabs, changed, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Function2 tabs = this.tabs;
                int changed = this.changed;
                return CustomTabRowKt.TabRowContentBasic(this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, tabs, changed, composer, flags);
            }
        }
    }
}
