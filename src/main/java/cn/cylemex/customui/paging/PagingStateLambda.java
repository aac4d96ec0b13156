/*
 * Wraps one LazyPagingItems as a no-argument callback. Kinds 0 to 2 each call a retryLoad helper
 * from a different content block. Kind 3 calls getRefreshError and kind 4 calls isInitialLoading.
 * Kind 5 and any unknown value call refreshItems.
 */
package cn.cylemex.customui.paging;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

public final class PagingStateLambda implements Function0 {

    public final int kind;
    public final LazyPagingItems items;

    public PagingStateLambda(LazyPagingItems items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return FullScreenPagingListKt$FullScreenPagingList$4$4$1$1$5.retryLoad(this.items);
            case 1:
                return FullScreenPagingListKt$FullScreenPagingList$4$4$2$1$6.retryLoad(this.items);
            case 2:
                return PagingItemsRendererKt$pagingItemsRenderer$4.retryLoad(this.items);
            case 3:
                return FullScreenPagingListKt.getRefreshError(this.items);
            case 4:
                return FullScreenPagingListKt.isInitialLoading(this.items);
            default:
                return FullScreenPagingListKt.refreshItems(this.items);
        }
    }
}
