/*
 * Wraps a list in a Function0 that returns a value derived from that list each time it is called.
 * Kind 0 uses countChannels and any other kind uses sizeOf.
 */
package cn.cylemex.news.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ List items;

    public ListSupplier(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChildChannelContainerScreenKt.countChannels(this.items);
            default:
                return NewsHomeScrollerScreenKt.sizeOf(this.items);
        }
    }
}
