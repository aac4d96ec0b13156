/*
 * Adapts an index callback for the full-screen paging list. invoke unboxes the index and, by kind,
 * asks the list block for an item key or a content type, in list or grid form, from the captured
 * paging items and mapper. Kinds 0 and 1 serve the list; 2 and any other value serve the grid.
 */
package cn.cylemex.customui.paging;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class PagingItemIndexLambda implements Function1 {

    public final int kind;
    public final LazyPagingItems items;
    public final Function1 mapper;

    public PagingItemIndexLambda(LazyPagingItems items, Function1 mapper, int kind) {
        this.kind = kind;
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object arg0) {
        // A null or non-Integer argument throws here, before dispatch.
        int i = ((Integer) arg0).intValue();
        switch (kind) {
            case 0:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.listItemKey(this.items, this.mapper, i);
            case 1:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.listContentType(this.items, this.mapper, i);
            case 2:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.gridItemKey(this.items, this.mapper, i);
            default:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.gridContentType(this.items, this.mapper, i);
        }
    }
}
