/*
 * Packages two objects and an index into a Function0 for deferred use. Kind 0 treats the objects
 * as a CoroutineScope and a PagerState and forwards the index to scrollToPage. Any other kind
 * treats them as a Function2 and an ArrayList and forwards the index to invokeImageGridClick.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.pager.PagerState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PagerActionThunk implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object scope;
    public final /* synthetic */ Object state;

    /**
     * The index comes first and the kind second, both ahead of the two objects.
     */
    public /* synthetic */ PagerActionThunk(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.scope = obj;
        this.state = obj2;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChildChannelContainerScreenKt$ChildChannelTabPager$2$2.scrollToPage((CoroutineScope) this.scope, (PagerState) this.state, this.index);
            default:
                return ReportListScreenKt.invokeImageGridClick((Function2) this.scope, (ArrayList) this.state, this.index);
        }
    }
}
