/*
 * Wraps a captured Compose State as a single-argument callback whose variant code picks the
 * target: 0 fills a lazy grid, 1 fills a lazy list, and every other code treats the state as a
 * MutableFloatState fed with layout coordinates. The constructor fixes both fields, and invoke
 * casts its argument to the type the chosen branch expects.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * ui.screen 包下各屏幕文件中接收状态对象的 Function1 Lambda。
 */
public final class LazyScopeContent implements Function1 {
    public final int variant;

    /**
     * Shared by every branch; the default branch also requires it to be a MutableFloatState, or
     * the cast throws ClassCastException.
     */
    public final State state;

    public LazyScopeContent(State state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LazyGridScope lazyGridScope = (LazyGridScope) obj;
                return LiveScreenKt.populateLiveRoomGrid(this.state, lazyGridScope);
            case 1:
                LazyListScope lazyListScope = (LazyListScope) obj;
                return MessageScreenKt.populateMessageList(this.state, lazyListScope);
            default:
                LayoutCoordinates it = (LayoutCoordinates) obj;
                return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.trackCommentOffset((MutableFloatState) this.state, it);
        }
    }
}
