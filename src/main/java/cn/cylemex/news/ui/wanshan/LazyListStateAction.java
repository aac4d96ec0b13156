/*
 * Asks one of three screens whether the list tracked by the captured LazyListState should load
 * more, so the check can be passed around as a no-argument callback.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListStateAction implements Function0 {
    public final int i;
    public final LazyListState listState;

    public LazyListStateAction(LazyListState lazyListState, int i) {
        this.i = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 means the personal consult list, 1 the consultation list, and any other value
        // the home list.
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt.shouldLoadMore(this.listState);
            case 1:
                return WanShanConsultationScreenKt.shouldLoadMore(this.listState);
            default:
                return WanShanHomeScreenKt.shouldLoadMore(this.listState);
        }
    }
}
