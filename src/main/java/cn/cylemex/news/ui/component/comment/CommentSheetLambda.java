/*
 * Puts four composable calls behind a Function2 that takes a Composer and an Integer, all keyed by
 * a long id: the short-video comment sheet, a short-video item, the short-video list screen and
 * the consult detail screen. Two Object slots carry different types per variant and are cast back
 * on invoke. Two constructors fix the variant (0 and 1); a general one takes it from the caller
 * and fits the list and consult-detail layouts.
 */
package cn.cylemex.news.ui.component.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.ui.component.item.ShortVideoItemKt;
import cn.cylemex.news.ui.screen.shortvideo.ShortVideoListScreenKt;
import cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel;
import cn.cylemex.news.ui.wanshan.ConsultDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentSheetLambda implements Function2 {
    /**
     * Passed in every case. It comes first except in case 1, where the news item precedes it.
     */
    public final long $commentId;
    /**
     * Holds a Function0 for variants 0, 2 and the default, and the NewsInfoEntity for variant 1.
     */
    public final Object $onDismiss;
    /**
     * Holds a Modifier for variants 0 and 1, a NewsInfoEntity for 2 and a ConsultDetailViewModel
     * for the default.
     */
    public final Object $sheetModifier;
    public final int changed;
    public final int defaults;
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.variant) {
            case 0:
                return ShortVideoCommentSheetKt.invokeShortVideoCommentSheet(this.$commentId, (Function0) this.$onDismiss, (Modifier) this.$sheetModifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 1:
                return ShortVideoItemKt.recomposeShortVideoItem((NewsInfoEntity) this.$onDismiss, this.$commentId, (Modifier) this.$sheetModifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 2:
                return ShortVideoListScreenKt.recomposeShortVideoListScreen(this.$commentId, (NewsInfoEntity) this.$sheetModifier, (Function0) this.$onDismiss, this.changed, this.defaults, (Composer) composer, (Integer) num);
            // Variant 3 and any unlisted value end up here, reading the target slot as a
            // ConsultDetailViewModel.
            default:
                return ConsultDetailScreenKt.showConsultDetailScreen(this.$commentId, (ConsultDetailViewModel) this.$sheetModifier, (Function0) this.$onDismiss, this.changed, this.defaults, (Composer) composer, (Integer) num);
        }
    }

    /**
     * Stores target in $sheetModifier and the callback in $onDismiss, the layout read by case 2
     * and the default branch.
     */
    public CommentSheetLambda(long id, Object target, Function0 onDismiss, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$commentId = id;
        this.$sheetModifier = target;
        this.$onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 stores the news item in $onDismiss, because case 1 casts that slot to
     * NewsInfoEntity.
     */
    public CommentSheetLambda(NewsInfoEntity newsInfo, long id, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.$onDismiss = newsInfo;
        this.$commentId = id;
        this.$sheetModifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentSheetLambda(long id, Function0 onDismiss, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.$commentId = id;
        this.$onDismiss = onDismiss;
        this.$sheetModifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
