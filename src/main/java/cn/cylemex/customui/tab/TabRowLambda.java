/*
 * Captures the arguments of a tab row call, selected index included, so it can be re-run once a
 * Composer and a boxed int arrive. lambdaId chooses TabRow for 0, ScrollableTabRow for 1 and
 * TabRowPlain otherwise, and every branch passes the same stored values in the same order. No
 * scroll state or edge padding is held, so the scrollable variant here is called without them,
 * unlike the calls routed through ScrollableTabRowLambda.
 */
package cn.cylemex.customui.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared recompose lambda for the tab row composables; lambdaId selects the target.
public final class TabRowLambda implements Function2 {
    public final int lambdaId;
    /**
     * Forwarded as-is; nothing here checks it against the number of tabs.
     */
    public final int selectedTabIndex;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    public final int changed;
    public final int defaultMask;

    /**
     * lambdaId is the last constructor parameter; a value of 2, 3 or -1 all reach TabRowPlain.
     */
    public TabRowLambda(int selectedTabIndex, Modifier modifier, long containerColor, long contentColor, Function3 indicator, Function2 divider, Function2 tabs, int changed, int defaultMask, int lambdaId) {
        this.lambdaId = lambdaId;
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) p1;
                // Each case casts p1 and p2 itself, so a bad input fails inside whichever branch
                // runs.
                int flags = (Integer) p2;
                Function2 tabs = this.tabs;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CustomTabRowKt.TabRow(this.selectedTabIndex, this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, tabs, changed, defaultMask, composer, flags);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Function2 tabs = this.tabs;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CustomTabRowKt.ScrollableTabRow(this.selectedTabIndex, this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, tabs, changed, defaultMask, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Function2 tabs = this.tabs;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CustomTabRowKt.TabRowPlain(this.selectedTabIndex, this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, tabs, changed, defaultMask, composer, flags);
            }
        }
    }
}
