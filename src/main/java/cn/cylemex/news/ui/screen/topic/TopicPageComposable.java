/*
 * Holds the arguments of a topic page composable call and replays them through a Function2 that
 * receives a Composer and an Integer. Kind 0 routes to recomposeTopicPageFromScope and every other
 * kind to recomposeTopicPageForScope, both given the same stored values plus the composer and the
 * unboxed int.
 */
package cn.cylemex.news.ui.screen.topic;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel;

import kotlin.jvm.functions.Function2;

public final class TopicPageComposable implements Function2 {
    // Selects which of the two lambda bodies this instance runs.
    public final int kind;
    public final long containerColor;
    public final Modifier modifier;
    public final NewsDetailViewModel viewModel;
    public final int changed;
    public final int defaultMask;

    public TopicPageComposable(long j, Modifier modifier, NewsDetailViewModel newsDetailViewModel, int i, int i2, int kind) {
        this.kind = kind;
        this.containerColor = j;
        this.modifier = modifier;
        this.viewModel = newsDetailViewModel;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                return TopicPageKt.recomposeTopicPageFromScope(this.containerColor, this.modifier, this.viewModel, this.changed, this.defaultMask, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TopicPageKt.recomposeTopicPageForScope(this.containerColor, this.modifier, this.viewModel, this.changed, this.defaultMask, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
