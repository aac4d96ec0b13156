/*
 * Captures a NewsType.TripleImage, its click callback and an int. On invoke it forwards them, with
 * the received Composer and Integer, to a style or a search-list composable chosen by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripleImageItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.TripleImage tripleImage;
    public final Function0 onClick;
    public final int changed;

    /**
     * The int before last becomes changed and the last int becomes classId.
     */
    public TripleImageItemLambda(NewsType.TripleImage type, Function0 onClick, int changed, int i) {
        this.classId = i;
        this.tripleImage = type;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // 0 picks ImageStyleKt.tripleImageStyleRestart, and every other value, including
        // negatives, picks SearchNewsItemKt.searchTripleImageItemRestart.
        switch (this.classId) {
            case 0:
                return ImageStyleKt.tripleImageStyleRestart(this.tripleImage, this.onClick, this.changed, (Composer) p0, (Integer) p1);
            default:
                return SearchNewsItemKt.searchTripleImageItemRestart(this.tripleImage, this.onClick, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
