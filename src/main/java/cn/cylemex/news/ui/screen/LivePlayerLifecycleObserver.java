/*
 * Connects an ExoPlayer and its LiveStatus to lifecycle events. Registered as a
 * LifecycleEventObserver, it passes each state change it receives, with its owner and event, to
 * one of two onPlayerLifecycleEvent handlers. Kind 0 selects the LiveDetailScreenKt handler, and
 * any other value selects the NewsLiveDetailScreenKt one.
 */
package cn.cylemex.news.ui.screen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import cn.cylemex.news.ui.component.item.LiveStatus;

public final class LivePlayerLifecycleObserver implements LifecycleEventObserver {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ExoPlayer player;
    public final /* synthetic */ LiveStatus status;

    /**
     * The player and status are fixed at construction, so one observer instance is tied to one
     * player.
     */
    public LivePlayerLifecycleObserver(ExoPlayer exoPlayer, LiveStatus liveStatus, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.status = liveStatus;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                LiveDetailScreenKt.onPlayerLifecycleEvent(this.player, this.status, lifecycleOwner, event);
                return;
            default:
                NewsLiveDetailScreenKt.onPlayerLifecycleEvent(this.player, this.status, lifecycleOwner, event);
                return;
        }
    }
}
