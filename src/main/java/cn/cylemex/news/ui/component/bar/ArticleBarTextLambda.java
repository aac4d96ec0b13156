/*
 * Defers rendering of a text badge. Text, text size, badge modifier and the changed and defaults
 * masks are captured, and invoke adds the Composer and Integer. Variant 0 draws through
 * ArticleActionBarKt.updateBadge and any other value through NewsLiveDetailScreenKt.badgeEntry.
 */
package cn.cylemex.news.ui.component.bar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.screen.NewsLiveDetailScreenKt;

import kotlin.jvm.functions.Function2;

public final class ArticleBarTextLambda implements Function2 {
    public final Modifier $badgeModifier;
    public final String $text;
    /**
     * The text size is kept as a raw long and passed through untouched; this class never
     * interprets it.
     */
    public final long $textSize;
    public final int changed;
    /**
     * Passed unchanged right after changed in both branches.
     */
    public final int defaults;
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.variant) {
            case 0:
                return ArticleActionBarKt.updateBadge(this.$text, this.$textSize, this.$badgeModifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            default:
                return NewsLiveDetailScreenKt.badgeEntry(this.$text, this.$textSize, this.$badgeModifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
        }
    }

    public ArticleBarTextLambda(String text, long textSize, Modifier badgeModifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$text = text;
        this.$textSize = textSize;
        this.$badgeModifier = badgeModifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
