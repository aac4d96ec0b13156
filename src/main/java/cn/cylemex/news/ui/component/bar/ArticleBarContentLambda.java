/*
 * Defers rendering of a like action item. The active flag, count, click callback and changed mask
 * are captured, and the Composer and Integer given at call time complete the call. Variant 0
 * renders through ArticleActionBarKt and any other value through NewsLiveDetailScreenKt, with the
 * same argument order.
 */
package cn.cylemex.news.ui.component.bar;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.screen.NewsLiveDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArticleBarContentLambda implements Function2 {
    public final boolean $active;
    public final int $count;
    public final int variant;
    public final Function0 $onClick;
    /**
     * The changed value is fixed at construction and passed next to the call-time Integer, so the
     * target receives both.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.variant) {
            case 0:
                return ArticleActionBarKt.updateLikeActionItem(this.$active, this.$count, this.$onClick, this.changed, (Composer) composer, (Integer) num);
            default:
                return NewsLiveDetailScreenKt.likeActionItemEntry(this.$active, this.$count, this.$onClick, this.changed, (Composer) composer, (Integer) num);
        }
    }

    public ArticleBarContentLambda(boolean active, int count, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.$active = active;
        this.$count = count;
        this.$onClick = onClick;
        this.changed = changed;
    }
}
