/*
 * Stateless two-argument callback: kind alone picks one of six static targets, and both call
 * arguments are cast to that target's parameter types.
 */
package unnamed;

import cn.cylemex.news.ui.component.detail.VideoFullScreenInfo;

import java.util.List;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;

/**
 * 按 kind 分派到对应方法的双参数回调。
 **/
public final class MixedContextLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 to 4 select fixed targets; any other value uses the default branch.
     */
    public final int kind;

    public MixedContextLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p, final Object p1) {
        switch (kind) {
            case 0:
                // p is the List and p1 the String, yet the target takes the String first, so the
                // two are passed in reverse order.
                final var list = (List) p;
                return HtmlContentViewKt.openPhotoBrowser((String) p1, list);
            case 1:
                return cn.cylemex.news.ui.component.detail.HtmlContentRendererKt.ignoreFullScreenChange((VideoFullScreenInfo) p, (Boolean) p1);
            case 2:
                return cn.cylemex.news.ui.component.detail.NewsDetailContentKt.onVideoFullScreenChange((VideoFullScreenInfo) p, (Boolean) p1);
            case 3:
                return cn.cylemex.user.ui.component.MineHeaderKt.ignoreHeaderSize((Float) p, (Float) p1);
            case 4:
                // Kind 4 expects a String and a coroutine context element.
                return CombinedContext.a((String) p, (CoroutineContext.Element) p1);
            default:
                // The default branch expects a CoroutineContext as p and an element as p1.
                return CoroutineContext.DefaultImpls.a((CoroutineContext) p, (CoroutineContext.Element) p1);
        }
    }
}
