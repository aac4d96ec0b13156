/*
 * Serves as a one-argument callback. Kind 0 asks the grid block for an item span from a
 * LazyGridItemSpanScope; any other kind passes the argument through the identity helper.
 */
package cn.cylemex.customui.paging;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import kotlin.jvm.functions.Function1;

public final class SpanLookupLambda implements Function1 {

    public final int kind;

    public SpanLookupLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.gridItemSpan(
                        (LazyGridItemSpanScope) arg0);
            default:
                return FullScreenPagingListKt.identity(arg0);
        }
    }
}
