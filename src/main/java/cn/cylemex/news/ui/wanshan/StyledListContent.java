/*
 * Captures an item list, an item-click callback and a change-flag int so Compose can redraw one of
 * three card sections: the home banner, the style-A service card or the style-C service card.
 * invoke appends the Composer and int from the runtime and passes everything through unchanged, so
 * all three targets share one argument shape.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.Composer;

import cn.cylemex.user.ui.screen.MineHomeStyleAKt;
import cn.cylemex.user.ui.screen.MineHomeStyleCKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledListContent implements Function2 {
    public final int $$changed;
    public final List $items;
    public final Function1 $onItemClick;
    public final int i;

    /**
     * Argument order differs from field order: changed comes first, then the selector, the list
     * and the callback.
     */
    public StyledListContent(int changed, int i, List list, Function1 function1) {
        this.i = i;
        this.$items = list;
        this.$onItemClick = function1;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selector 0 is the home banner, 1 the style-A card, and any other value the style-C card.
        switch (this.i) {
            case 0:
                return WanShanHomeScreenKt.recomposeWanShanBanner(this.$items, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return MineHomeStyleAKt.serviceCardContent(this.$items, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return MineHomeStyleCKt.callServiceCardC(this.$items, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
