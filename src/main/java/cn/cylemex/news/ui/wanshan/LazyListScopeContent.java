/*
 * Fills a lazy list's scope with consult items from a captured list, an empty-state flag and an
 * item-click callback. It is used as the content block of either the personal consult list or the
 * consultation list, and the selector chooses which screen's builder receives the scope passed to
 * invoke.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListScopeContent implements Function1 {
    public final int i;
    public final List items;
    public final Function1 onItemClick;
    public final boolean showEmpty;

    public LazyListScopeContent(List list, boolean showEmpty, Function1 function1, int i) {
        this.i = i;
        this.items = list;
        this.showEmpty = showEmpty;
        this.onItemClick = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 uses the personal consult builder, and every other value uses the
        // consultation builder.
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt.buildConsultItems(this.items, this.showEmpty, this.onItemClick, (LazyListScope) obj);
            default:
                return WanShanConsultationScreenKt.addConsultationItems(this.items, this.showEmpty, this.onItemClick, (LazyListScope) obj);
        }
    }
}
