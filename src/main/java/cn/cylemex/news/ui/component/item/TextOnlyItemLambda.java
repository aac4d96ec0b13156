/*
 * Captures a NewsType.TextOnly, its click callback and an int. On invoke it forwards them, with
 * the received Composer and Integer, to a style or a search-list composable chosen by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextOnlyItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.TextOnly textOnly;
    public final Function0 onClick;
    public final int changed;

    /**
     * The last argument is classId. For example, (type, onClick, 0, 0) later calls
     * textOnlyStyleRestart(type, onClick, 0, composer, p1).
     */
    public TextOnlyItemLambda(NewsType.TextOnly type, Function0 onClick, int changed, int i) {
        this.classId = i;
        this.textOnly = type;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0:
                return ImageStyleKt.textOnlyStyleRestart(this.textOnly, this.onClick, this.changed, (Composer) p0, (Integer) p1);
            default:
                return SearchNewsItemKt.searchTextOnlyItemRestart(this.textOnly, this.onClick, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
