/*
 * Carries every setting the full-screen paging list needs and fills a lazy scope with content when
 * invoked. Kind 0 treats the scope as a LazyListScope and builds list content; any other kind
 * treats it as a LazyGridScope and builds grid content. Both builders take the same seven captured
 * values in the same order, so one constructor serves both layouts.
 */
package cn.cylemex.customui.paging;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PagingListContentLambda implements Function1 {

    public final int kind;
    /**
     * Passed first to both builders; what it changes is decided inside them.
     */
    public final boolean enabled;
    public final LazyPagingItems items;
    /**
     * Index-to-key and index-to-content-type functions, forwarded untouched to whichever builder
     * runs.
     */
    public final Function1 keyFactory;
    public final Function1 contentTypeFactory;
    /**
     * Item, header and placeholder content lambdas, forwarded untouched in this order after the
     * two factories.
     */
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final Function3 placeholderContent;

    public PagingListContentLambda(boolean enabled, LazyPagingItems items, Function1 keyFactory,
            Function1 contentTypeFactory, Function4 itemContent, Function2 headerContent,
            Function3 placeholderContent, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.items = items;
        this.keyFactory = keyFactory;
        this.contentTypeFactory = contentTypeFactory;
        this.itemContent = itemContent;
        this.headerContent = headerContent;
        this.placeholderContent = placeholderContent;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 0:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.buildListContent(this.enabled, this.items,
                        this.keyFactory, this.contentTypeFactory, this.itemContent,
                        this.headerContent, this.placeholderContent, (LazyListScope) scope);
            default:
                return FullScreenPagingListKt$FullScreenPagingList$4$4.buildGridContent(this.enabled, this.items,
                        this.keyFactory, this.contentTypeFactory, this.itemContent,
                        this.headerContent, this.placeholderContent, (LazyGridScope) scope);
        }
    }
}
