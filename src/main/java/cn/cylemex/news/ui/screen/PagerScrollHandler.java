/*
 * Turns a page index into a call on the captured coroutine scope and pager state, routing to the
 * home scroller when variant is 0 and to the tag channel home for any other code.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * 首页滚动页与标签频道页中接收页码索引的 Function1 Lambda。
 */
public final class PagerScrollHandler implements Function1 {
    public final int variant;

    public final CoroutineScope scope;

    public final PagerState pagerState;

    public PagerScrollHandler(CoroutineScope coroutineScope, PagerState pagerState, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument must be a boxed Integer; unboxing null throws NullPointerException
                // before the call is made.
                return NewsHomeScrollerScreenKt$NewsHomeScrollerScreen$4$1$1.scrollToTab(this.scope, this.pagerState, ((Integer) obj).intValue());
            default:
                return TagChannelHomeScreenKt$TagChannelHomeScreen$3$1.scrollToPage(this.scope, this.pagerState, ((Integer) obj).intValue());
        }
    }
}
