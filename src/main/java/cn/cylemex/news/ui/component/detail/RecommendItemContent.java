/*
 * Renders one news item in one of ten styles by forwarding the stored entity and int, together
 * with the host's Composer and Integer, to a renderer. The renderers come from the recommend list,
 * base, live stream, news, search and video styles. The tag, which is the last constructor
 * argument, picks the renderer.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.ui.component.item.BaseStyleKt;
import cn.cylemex.news.ui.component.item.LiveStreamItemKt;
import cn.cylemex.news.ui.component.item.NewsItemKt;
import cn.cylemex.news.ui.component.item.SearchNewsItemKt;
import cn.cylemex.news.ui.component.item.VideoStyleKt;

import kotlin.jvm.functions.Function2;

public final class RecommendItemContent implements Function2 {
    public final NewsInfoEntity mutablestate_field;
    /**
     * The same int is passed to every renderer in second position, right after the entity.
     */
    public final int object_field;
    public final int switching_field;

    public RecommendItemContent(NewsInfoEntity newsInfoEntity, int i, int i2) {
        this.switching_field = i2;
        this.mutablestate_field = newsInfoEntity;
        this.object_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Tags 0 and 1 render recommend-list items and 2 the base style. 3 renders a live stream
        // item, 4 to 6 the news item, its content and its cover, and 7 and 8 search results.
        switch (this.switching_field) {
            case 0:
                return RecommendListKt.renderRecommendItem(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 1:
                return RecommendListKt.renderRecommendItemContent(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 2:
                return BaseStyleKt.renderBaseStyle(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 3:
                return LiveStreamItemKt.renderLiveStreamItem(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 4:
                return NewsItemKt.renderNewsItem(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 5:
                return NewsItemKt.renderNewsItemContent(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 6:
                return NewsItemKt.renderNewsItemCover(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 7:
                return SearchNewsItemKt.renderSearchNewsItem(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            case 8:
                return SearchNewsItemKt.renderSearchNewsContent(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            // Tag 9 and every higher value render the video style, so adding a style needs a new
            // case before this default.
            default:
                return VideoStyleKt.renderVideoStyle(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
        }
    }
}
