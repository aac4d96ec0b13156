/*
 * Turns a paging item source into a one-argument Kotlin function that takes a LazyListScope and
 * adds that source's items through one of two static helpers, chosen by variant.
 */
package cn.cylemex.news.ui.activity;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class ListContentLambda implements Function1 {
    // Selects which list's items invoke() adds.
    public final int variant;
    public final LazyPagingItems items;

    public ListContentLambda(LazyPagingItems lazyPagingItems, int i) {
        this.variant = i;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 adds comment items and any other value adds news items.
        switch (this.variant) {
            case 0:
                // The argument must be a LazyListScope, or the cast throws ClassCastException.
                return MineListActivityKt$CommentListContent$1.addItems(this.items, (LazyListScope) obj);
            default:
                return MineListActivityKt$NewsListContent$1.addItems(this.items, (LazyListScope) obj);
        }
    }
}
