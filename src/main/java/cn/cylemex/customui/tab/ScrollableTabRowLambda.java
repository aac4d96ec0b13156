/*
 * Holds every parameter of a scrollable tab row call so the call can be replayed later with a
 * Composer and a boxed int. invoke casts both inputs once, then lambdaId routes the same stored
 * values to one of three CustomTabRowKt functions. All three take them in one order: index,
 * modifier, scroll state, two colors, edge padding, indicator, divider, tabs, changed and default
 * mask. There are two constructors, and the second fixes lambdaId to 1.
 */
package cn.cylemex.customui.tab;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared recompose lambda for the scrollable tab row composables; lambdaId selects the target.
public final class ScrollableTabRowLambda implements Function2 {
    /**
     * 0 selects ScrollableTabRowContent, 1 selects ScrollableTabRowLayout, and any other value
     * selects ScrollableTabRowBasic.
     */
    public final int lambdaId;
    public final int selectedTabIndex;
    public final Modifier modifier;
    public final ScrollState scrollState;
    /**
     * Colors are kept as the long values received and forwarded without conversion.
     */
    public final long containerColor;
    public final long contentColor;
    public final float edgePadding;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    public final int changed;
    /**
     * Forwarded to the target unchanged, right after changed.
     */
    public final int defaultMask;

    public ScrollableTabRowLambda(int selectedTabIndex, Modifier modifier, ScrollState scrollState, long containerColor, long contentColor, float edgePadding, Function3 indicator, Function2 divider, Function2 tabs, int changed, int defaultMask, int lambdaId) {
        this.lambdaId = lambdaId;
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.edgePadding = edgePadding;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Always produces lambdaId 1, and takes indicator second and scrollState ninth, unlike the
     * first constructor. Positional arguments written for one constructor therefore do not fit the
     * other.
     */
    public ScrollableTabRowLambda(int selectedTabIndex, Function3 indicator, Modifier modifier, long containerColor, long contentColor, float edgePadding, Function2 divider, Function2 tabs, ScrollState scrollState, int changed, int defaultMask) {
        this.lambdaId = 1;
        this.selectedTabIndex = selectedTabIndex;
        this.indicator = indicator;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.edgePadding = edgePadding;
        this.divider = divider;
        this.tabs = tabs;
        this.scrollState = scrollState;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unboxed before the switch, so a null or non-Integer p2 fails for every lambdaId, before
        // any target is chosen.
        int flags = (Integer) p2;
        Composer composer = (Composer) p1;
        switch (this.lambdaId) {
            case 0: {
                Function2 tabs = this.tabs;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CustomTabRowKt.ScrollableTabRowContent(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.edgePadding, this.indicator, this.divider, tabs, changed, defaultMask, composer, flags);
            }
            case 1: {
                // Copying fields into locals does not change the result; the values reach
                // ScrollableTabRowLayout in the same order as in the other two cases.
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                int selectedTabIndex = this.selectedTabIndex;
                Function3 indicator = this.indicator;
                Modifier modifier = this.modifier;
                long containerColor = this.containerColor;
                long contentColor = this.contentColor;
                float edgePadding = this.edgePadding;
                Function2 divider = this.divider;
                Function2 tabs = this.tabs;
                ScrollState scrollState = this.scrollState;
                return CustomTabRowKt.ScrollableTabRowLayout(selectedTabIndex, modifier, scrollState, containerColor, contentColor, edgePadding, indicator, divider, tabs, changed, defaultMask, composer, flags);
            }
            // Handles lambdaId 2 and any unexpected id alike.
            default: {
                Function2 tabs = this.tabs;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CustomTabRowKt.ScrollableTabRowBasic(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.edgePadding, this.indicator, this.divider, tabs, changed, defaultMask, composer, flags);
            }
        }
    }
}
