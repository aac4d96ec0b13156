/*
 * Turns a page index into a scroll request on the travel screen's pager, passing the captured
 * coroutine scope and pager state along with the index.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollHandler implements Function1 {
    public final CoroutineScope coroutineScope;
    public final PagerState pagerState;

    public PagerScrollHandler(PagerState pagerState, CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is unboxed here, so a null throws NullPointerException and a non-Integer
        // throws ClassCastException.
        return WanShanTravelScreenKt$WanShanTravelScreen$4$1.scrollToPage(this.coroutineScope, this.pagerState, ((Integer) obj).intValue());
    }
}
