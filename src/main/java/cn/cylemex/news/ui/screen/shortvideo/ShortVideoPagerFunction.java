/*
 * Wraps two zero-argument callbacks of the short video list screen in one Function0. Kind 0 shares
 * an entity through a ShareLauncher, and every other kind computes visiblePageSet from a
 * PagerState and a State.
 */
package cn.cylemex.news.ui.screen.shortvideo;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import cn.cylemex.customui.share.ShareLauncher;
import cn.cylemex.news.data.module.NewsInfoEntity;

import kotlin.jvm.functions.Function0;

public final class ShortVideoPagerFunction implements Function0 {
    // Selects which of the two lambda bodies this instance runs.
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Both values arrive as Object and are cast only in invoke, so a pairing that does not fit
     * kind fails there with ClassCastException.
     */
    public ShortVideoPagerFunction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ShortVideoListScreenKt$ShortVideoListScreen$2$1.shareEntity((ShareLauncher) this.target, (NewsInfoEntity) this.argument);
            default:
                return ShortVideoListScreenKt.visiblePageSet((PagerState) this.target, (State) this.argument);
        }
    }
}
