/*
 * Turns one ClickProxy into one of three no-argument article-bar actions. Variant 0 requests the
 * comment list, 1 handles a like, and any other value handles share. The proxy is captured once
 * and passed unchanged to ArticleActionBarKt.
 */
package cn.cylemex.news.ui.component.bar;

import kotlin.jvm.functions.Function0;

public final class ArticleBarClickLambda implements Function0 {
    public final ClickProxy $lifecycleListener;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ArticleActionBarKt.requestShowCommentList(this.$lifecycleListener);
            case 1:
                return ArticleActionBarKt.onLikeClick(this.$lifecycleListener);
            default:
                return ArticleActionBarKt.onShareClick(this.$lifecycleListener);
        }
    }

    public ArticleBarClickLambda(ClickProxy clickProxy, int variant) {
        this.variant = variant;
        this.$lifecycleListener = clickProxy;
    }
}
