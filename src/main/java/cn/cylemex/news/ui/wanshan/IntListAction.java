/*
 * Maps a list index to a lazy-list item key using a captured item list. Selector 0 keys the
 * personal consult list, and any other value keys the home list.
 */
package cn.cylemex.news.ui.wanshan;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IntListAction implements Function1 {
    public final int i;
    public final List items;

    public IntListAction(List list, int i) {
        this.i = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is unboxed before the switch, so a null or non-Integer argument fails in
        // both branches.
        int intValue = ((Integer) obj).intValue();
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt.consultItemKey(intValue, this.items);
            default:
                return WanShanHomeScreenKt.itemKey(intValue, this.items);
        }
    }
}
