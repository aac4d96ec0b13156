/*
 * Captures the consultation list's inputs (items, loading and refreshing flags, an action callback
 * and an item-click callback) so Compose can call back into the screen to redraw one of three list
 * variants. invoke receives a Composer and an int from the runtime and forwards them, with the
 * captured values unchanged, to the variant the selector names.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConsultContent implements Function2 {
    public final boolean $loading;
    public final boolean $refreshing;
    public final List $items;
    public final Function0 $onAction;
    public final Function1 $onItemClick;
    /**
     * Change-flag int captured at construction and passed back to the screen function as is,
     * alongside the runtime's own int.
     */
    public final int $$changed;
    public final int i;

    public ConsultContent(List list, boolean loading, boolean refreshing, Function0 function0, Function1 function1, int changed, int i) {
        this.i = i;
        this.$items = list;
        this.$loading = loading;
        this.$refreshing = refreshing;
        this.$onAction = function0;
        this.$onItemClick = function1;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selector 0 selects the empty variant and 1 the retry variant, while every other value,
        // including negatives, falls to the loading variant. p1 must be a Composer and p2 an
        // Integer, or the casts throw.
        switch (this.i) {
            case 0:
                return WanShanConsultationScreenKt.recomposeConsultationListEmpty(this.$items, this.$loading, this.$refreshing, this.$onAction, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return WanShanConsultationScreenKt.recomposeConsultationListRetry(this.$items, this.$loading, this.$refreshing, this.$onAction, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return WanShanConsultationScreenKt.recomposeConsultationListLoading(this.$items, this.$loading, this.$refreshing, this.$onAction, this.$onItemClick, this.$$changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
