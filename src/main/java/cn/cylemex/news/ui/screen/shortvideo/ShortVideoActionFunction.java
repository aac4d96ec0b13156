/*
 * Bundles three zero-argument callbacks of the short video list screen into one Function0 and
 * picks the body by kind at invoke time. The fields are typed Object, so invoke casts them back to
 * what its branch needs, and kind must match the constructor used.
 */
package cn.cylemex.news.ui.screen.shortvideo;

import androidx.compose.runtime.MutableState;

import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.ui.viewmodel.ShortVideoViewModel;

import kotlin.jvm.functions.Function0;

public final class ShortVideoActionFunction implements Function0 {
    // Selects which of the three lambda bodies this instance runs.
    public final int kind;
    public final NewsInfoEntity current;
    /**
     * Holds the view model for kinds 0 and 1, or the first MutableState when kind is 2.
     */
    public final Object target;
    public final Object other;

    public ShortVideoActionFunction(NewsInfoEntity current, MutableState firstState, MutableState secondState) {
        this.kind = 2;
        this.current = current;
        this.target = firstState;
        this.other = secondState;
    }

    /**
     * Callers must pass 0 or 1; any other kind reaches the default branch, whose MutableState
     * casts would throw ClassCastException on these values.
     */
    public ShortVideoActionFunction(ShortVideoViewModel shortVideoViewModel, NewsInfoEntity newsInfoEntity, NewsInfoEntity otherEntity, int kind) {
        this.kind = kind;
        this.target = shortVideoViewModel;
        this.current = newsInfoEntity;
        this.other = otherEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ShortVideoListScreenKt$ShortVideoListScreen$2$1.likeEntity((ShortVideoViewModel) this.target, this.current, (NewsInfoEntity) this.other);
            case 1:
                return ShortVideoListScreenKt$ShortVideoListScreen$2$1.likeWithLoginCheck((ShortVideoViewModel) this.target, this.current, (NewsInfoEntity) this.other);
            default:
                return ShortVideoListScreenKt$ShortVideoListScreen$2$1.openCommentSheet(this.current, (MutableState) this.target, (MutableState) this.other);
        }
    }
}
