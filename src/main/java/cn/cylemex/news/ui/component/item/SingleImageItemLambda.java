/*
 * Captures a NewsType.SingleImage, its click callback and an int. On invoke it forwards them, with
 * the received Composer and Integer, to one of two composables picked by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SingleImageItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.SingleImage singleImage;
    public final Function0 onClick;
    public final int changed1;

    public SingleImageItemLambda(NewsType.SingleImage type, Function0 onClick, int changed1, int i) {
        this.classId = i;
        this.singleImage = type;
        this.onClick = onClick;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            // Here 0 selects ImageStyleKt.singleImageStyleRestart and every other value selects
            // the search-list item. This is the reverse of the single video and edge video
            // lambdas.
            case 0:
                return ImageStyleKt.singleImageStyleRestart(this.singleImage, this.onClick, this.changed1, (Composer) p0, (Integer) p1);
            default:
                return SearchNewsItemKt.searchSingleImageItemRestart(this.singleImage, this.onClick, this.changed1, (Composer) p0, (Integer) p1);
        }
    }
}
