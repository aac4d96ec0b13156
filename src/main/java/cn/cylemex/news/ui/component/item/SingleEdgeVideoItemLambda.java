/*
 * Captures a NewsType.SingleEdgeVideo, its click callback and an int. On invoke it forwards them,
 * with the received Composer and Integer, to a search-list or a video-style composable chosen by
 * classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SingleEdgeVideoItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.SingleEdgeVideo singleEdgeVideo;
    public final Function0 onClick;
    public final int changed1;

    public SingleEdgeVideoItemLambda(NewsType.SingleEdgeVideo type, Function0 onClick, int changed1, int i) {
        this.classId = i;
        this.singleEdgeVideo = type;
        this.onClick = onClick;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            // Here 0 selects the search variant, while the single image lambda maps 0 to its style
            // variant, so check each class's mapping before choosing an index.
            case 0:
                return SearchNewsItemKt.searchSingleEdgeVideoItemRestart(this.singleEdgeVideo, this.onClick, this.changed1, (Composer) p0, (Integer) p1);
            default:
                return VideoStyleKt.singleEdgeVideoStyleRestart(this.singleEdgeVideo, this.onClick, this.changed1, (Composer) p0, (Integer) p1);
        }
    }
}
