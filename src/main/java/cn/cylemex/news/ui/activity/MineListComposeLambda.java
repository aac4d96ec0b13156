/*
 * Stores the arguments of a list-content call so it can be run again as a two-argument Kotlin
 * function of a Composer and an int. invoke() passes all six stored values, plus both arguments,
 * to either the news or the comment update function in MineListActivityKt, depending on variant.
 */
package cn.cylemex.news.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MineListComposeLambda implements Function2 {
    // Selects which list content invoke() recomposes.
    public final int variant;
    public final LazyPagingItems items;
    public final boolean flag;
    public final Function0 callback;
    public final Modifier modifier;
    /**
     * changed and defaults are kept as given and passed through unchanged; this class never reads
     * their bits.
     */
    public final int changed;
    public final int defaults;

    public MineListComposeLambda(LazyPagingItems lazyPagingItems, boolean z, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.items = lazyPagingItems;
        this.flag = z;
        this.callback = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 routes to news content and every other value routes to comment content.
        switch (this.variant) {
            case 0:
                // The second argument is unboxed as an Integer, so a null or non-Integer value
                // throws.
                return MineListActivityKt.NewsListContentUpdate(this.items, this.flag, this.callback, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MineListActivityKt.CommentListContentUpdate(this.items, this.flag, this.callback, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
