/*
 * Forwards a DisposableEffectScope, together with a captured lifecycle owner, ExoPlayer and
 * LiveStatus, to one of two screen-level lifecycle hooks. Variant 0 selects
 * LiveDetailScreenKt.observePlayerLifecycle, and every other code selects
 * NewsLiveDetailScreenKt.registerLifecycleObserver, so both screens share this one callback type
 * and differ only in the code passed at construction.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import cn.cylemex.news.ui.component.item.LiveStatus;

import kotlin.jvm.functions.Function1;

/**
 * LiveDetailScreen.kt 和 NewsLiveDetailScreen.kt 中的 Function1 Lambda。
 */
public final class LiveLifecycleEffect implements Function1 {
    public final int variant;

    public final LifecycleOwner lifecycleOwner;

    public final ExoPlayer player;

    public final LiveStatus liveStatus;

    public LiveLifecycleEffect(LifecycleOwner lifecycleOwner, ExoPlayer player, LiveStatus liveStatus, int i) {
        this.variant = i;
        this.lifecycleOwner = lifecycleOwner;
        this.player = player;
        this.liveStatus = liveStatus;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The cast comes before the switch because both branches take the same scope type, so an
        // argument of another type fails here whatever the variant.
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        switch (variant) {
            case 0: {
                ExoPlayer player = this.player;
                return LiveDetailScreenKt.observePlayerLifecycle(this.lifecycleOwner, player, this.liveStatus, disposableEffectScope);
            }
            default: {
                ExoPlayer player = this.player;
                return NewsLiveDetailScreenKt.registerLifecycleObserver(this.lifecycleOwner, player, this.liveStatus, disposableEffectScope);
            }
        }
    }
}
