/*
 * Binds a stored object and an int index into a no-argument Function0, so an action can be built
 * per item and run later. Kinds 0 and 1 treat the object as a Function1 and pass it the index. Any
 * other kind treats the object as a LazyListState.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.lazy.LazyListState;

import cn.cylemex.news.ui.component.item.ServiceStyleKt;
import cn.cylemex.news.ui.component.topic.TopicTabsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemActionInvoker implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object item;

    /**
     * Parameters arrive as (object, index, kind), which is a different order from the fields.
     */
    public ItemActionInvoker(Object obj, int i, int i2) {
        this.kind = i2;
        this.item = obj;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ArticleReportScreenKt.invokeIndexCallback((Function1) this.item, this.index);
            case 1:
                return TopicTabsKt.invokeTabSelected((Function1) this.item, this.index);
            default:
                return ServiceStyleKt.coerceFirstVisibleIndex((LazyListState) this.item, this.index);
        }
    }
}
