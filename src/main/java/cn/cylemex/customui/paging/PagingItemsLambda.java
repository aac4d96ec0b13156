package cn.cylemex.customui.paging;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the list state for the full-screen paging list.
 */
public final class PagingItemsLambda implements Function0 {

    /**
     * Captures nothing; every call defers entirely to createLazyListState.
     */
    @Override
    public Object invoke() {
        return FullScreenPagingListKt.createLazyListState();
    }
}
