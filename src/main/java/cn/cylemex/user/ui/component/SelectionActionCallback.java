/*
 * No-argument callback that pairs a boolean with one object and hands both to a static handler
 * chosen by kind. The two constructors decide how that object is typed: one stores a Function1 for
 * kinds 0 and 1, and the other stores LazyPagingItems and forces kind 2.
 */
package cn.cylemex.user.ui.component;

import androidx.paging.compose.LazyPagingItems;

import cn.cylemex.customui.check.CircularSelectionButtonKt;
import cn.cylemex.customui.paging.FullScreenPagingListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionActionCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object target;
    public final boolean flag;

    public SelectionActionCallback(int i, boolean z, Function1 function1) {
        this.kind = i;
        this.target = function1;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 pass the target first and the flag second, while the default
                // branch reverses that order.
                return AgreementCheckboxKt.toggleCheckedChange((Function1) this.target, this.flag);
            case 1:
                return CircularSelectionButtonKt.toggleSelection((Function1) this.target, this.flag);
            default:
                return FullScreenPagingListKt.isEmptyAndIdle(this.flag, (LazyPagingItems) this.target);
        }
    }

    /**
     * Sets kind to 2 so invoke() falls through to the default branch, the only one that casts the
     * target to LazyPagingItems.
     */
    public SelectionActionCallback(boolean z, LazyPagingItems lazyPagingItems) {
        this.kind = 2;
        this.flag = z;
        this.target = lazyPagingItems;
    }
}
