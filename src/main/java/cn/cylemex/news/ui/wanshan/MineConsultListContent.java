/*
 * Holds every argument of the personal consult list content so Compose can re-run it with the same
 * inputs: a Modifier, the item list, two boolean flags, an action callback, an item-click callback
 * and two change-flag ints. invoke adds the Composer and int supplied by the runtime and calls one
 * of three entry points of the list screen, chosen by the selector. All fields are final, so
 * repeated invocations see identical captured values.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MineConsultListContent implements Function2 {
    public final boolean $enabled;
    public final boolean $expanded;
    public final List $items;
    public final int $$changed;
    public final int $$changed1;
    public final Function0 $onAction;
    public final Function1 $onItemClick;
    public final Modifier modifier;
    public final int i;

    /**
     * The constructor takes changed1 before changed, and invoke passes them in that same order.
     * Swapping them here would hand each target function the wrong flag.
     */
    public MineConsultListContent(Modifier modifier, List list, boolean enabled, boolean expanded, Function0 function0, Function1 function1, int changed1, int changed, int i) {
        this.i = i;
        this.modifier = modifier;
        this.$items = list;
        this.$enabled = enabled;
        this.$expanded = expanded;
        this.$onAction = function0;
        this.$onItemClick = function1;
        this.$$changed1 = changed1;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selector 0 calls the variant with defaults, 1 the repeat call, and any other value the
        // plain variant. p1 must be a Composer and p2 an Integer.
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt.invokeMineConsultListContentWithDefaults(this.modifier, this.$items, this.$enabled, this.$expanded, this.$onAction, this.$onItemClick, this.$$changed1, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return MineConsultListScreenKt.invokeMineConsultListContentAgain(this.modifier, this.$items, this.$enabled, this.$expanded, this.$onAction, this.$onItemClick, this.$$changed1, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return MineConsultListScreenKt.invokeMineConsultListContent(this.modifier, this.$items, this.$enabled, this.$expanded, this.$onAction, this.$onItemClick, this.$$changed1, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
