/*
 * Bundles a receiver, a MutableState and an extra argument into one single-argument callback that
 * forwards to a screen function picked by variant. Codes 0 and 1 come from the player constructor
 * and receive a DisposableEffectScope, passing the ExoPlayer and both states on. The second
 * constructor always sets code 2, which takes the callback argument as comment text and passes it
 * with the view model and article detail.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel;

import kotlin.jvm.functions.Function1;

/**
 * LiveDetailScreen.kt 和 NewsLiveDetailScreen.kt 中的 Function1 Lambda。
 */
public final class LiveDetailEffect implements Function1 {
    public final int variant;

    /**
     * Holds an ExoPlayer or a NewsCommentViewModel depending on the constructor, and invoke casts
     * it back according to variant.
     */
    public final Object receiver;

    public final MutableState state;

    public final Object argument;

    /**
     * The variant must be 0 or 1 here, because the default branch would cast the ExoPlayer to
     * NewsCommentViewModel and throw ClassCastException.
     */
    public LiveDetailEffect(ExoPlayer player, MutableState state, MutableState otherState, int i) {
        this.variant = i;
        this.receiver = player;
        this.state = state;
        this.argument = otherState;
    }

    public LiveDetailEffect(NewsCommentViewModel viewModel, NewArticleDetail detail, MutableState state) {
        this.variant = 2;
        this.receiver = viewModel;
        this.argument = detail;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                return LiveDetailScreenKt.listenToPlayerEvents((ExoPlayer) this.receiver, this.state, (MutableState) this.argument, disposableEffectScope);
            }
            case 1: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                return NewsLiveDetailScreenKt.registerPlayerListener((ExoPlayer) this.receiver, this.state, (MutableState) this.argument, disposableEffectScope);
            }
            default: {
                String commentText = (String) obj;
                return NewsLiveDetailScreenKt$NewsLiveActionBar$3.sendComment((NewsCommentViewModel) this.receiver, (NewArticleDetail) this.argument, this.state, commentText);
            }
        }
    }
}
