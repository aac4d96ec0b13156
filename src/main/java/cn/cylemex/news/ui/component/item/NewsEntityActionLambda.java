/*
 * Binds one NewsInfoEntity to a fixed click action and, when invoked with no arguments, calls that
 * action with the entity and returns its result. classId picks the action: 0 goes to
 * LiveStreamItemKt, 1 to 13 go to NewsItemKt handlers, and 14 and above go to SearchNewsItemKt
 * handlers.
 */
package cn.cylemex.news.ui.component.item;

import cn.cylemex.news.data.module.NewsInfoEntity;

import kotlin.jvm.functions.Function0;

public final class NewsEntityActionLambda implements Function0 {
    // Selects which action is called on invoke
    public final int classId;
    public final NewsInfoEntity newsBean;

    /**
     * The second argument is stored as classId and is not range-checked here, so an unknown value
     * is only resolved when invoke runs.
     */
    public NewsEntityActionLambda(NewsInfoEntity entity, int i) {
        this.classId = i;
        this.newsBean = entity;
    }

    @Override
    public final Object invoke() {
        // Each call re-reads classId. For example, an instance built with classId 5 calls
        // onNewsCommentClick(newsBean) on every invoke.
        switch (this.classId) {
            case 0:
                return LiveStreamItemKt.onLiveStreamClick(this.newsBean);
            case 1:
                return NewsItemKt.onNewsItemClick(this.newsBean);
            case 2:
                return NewsItemKt.onNewsTitleClick(this.newsBean);
            case 3:
                return NewsItemKt.onNewsImageClick(this.newsBean);
            case 4:
                return NewsItemKt.onNewsVideoClick(this.newsBean);
            case 5:
                return NewsItemKt.onNewsCommentClick(this.newsBean);
            case 6:
                return NewsItemKt.onNewsShareClick(this.newsBean);
            case 7:
                return NewsItemKt.onNewsSourceClick(this.newsBean);
            case 8:
                return NewsItemKt.onNewsTagClick(this.newsBean);
            case 9:
                return NewsItemKt.onNewsMoreClick(this.newsBean);
            case 10:
                return NewsItemKt.onNewsLiveClick(this.newsBean);
            case 11:
                return NewsItemKt.onNewsTopicClick(this.newsBean);
            case 12:
                return NewsItemKt.onNewsAuthorClick(this.newsBean);
            case 13:
                return NewsItemKt.onNewsServiceClick(this.newsBean);
            case 14:
                return SearchNewsItemKt.onSearchItemClick(this.newsBean);
            case 15:
                return SearchNewsItemKt.onSearchTitleClick(this.newsBean);
            case 16:
                return SearchNewsItemKt.onSearchImageClick(this.newsBean);
            case 17:
                return SearchNewsItemKt.onSearchVideoClick(this.newsBean);
            case 18:
                return SearchNewsItemKt.onSearchTripleImageClick(this.newsBean);
            case 19:
                return SearchNewsItemKt.onSearchEdgeVideoClick(this.newsBean);
            // Catches 20 and every value outside 0 to 19, including negatives, so any out-of-range
            // classId ends up at onSearchServiceClick.
            default:
                return SearchNewsItemKt.onSearchServiceClick(this.newsBean);
        }
    }
}
