/*
 * Captures a NewsType.SingleVideo, its click callback and an int. On invoke it forwards them, with
 * the received Composer and Integer, to one of two composables picked by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SingleVideoItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.SingleVideo singleVideo;
    public final Function0 onClick;
    public final int changed;

    public SingleVideoItemLambda(NewsType.SingleVideo type, Function0 onClick, int changed, int i) {
        this.classId = i;
        this.singleVideo = type;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            // Index 0 goes to the search-list item and any other value goes to
            // VideoStyleKt.singleVideoStyleRestart, with the same arguments in both branches.
            case 0:
                return SearchNewsItemKt.searchSingleVideoItemRestart(this.singleVideo, this.onClick, this.changed, (Composer) p0, (Integer) p1);
            default:
                return VideoStyleKt.singleVideoStyleRestart(this.singleVideo, this.onClick, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
