/*
 * Receives Android lifecycle events and forwards them, with the owner and event, to the matching
 * player's onLifecycleEvent. The single stored object is a MutableState for the dual and GSY
 * players and an ExoPlayer for the live stream player.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final Object object_field;
    public final int switching_field;

    /**
     * The object's type must fit the tag: a MutableState for 0 or 1, and an ExoPlayer otherwise.
     * Otherwise the cast fails on the first event.
     */
    public LifecycleEventDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.object_field = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Tag 0 goes to the dual player, 1 to the GSY player, and any other value to the live
        // stream player.
        switch (this.switching_field) {
            case 0:
                DualVideoPlayerKt.onLifecycleEvent((MutableState) this.object_field, lifecycleOwner, event);
                break;
            case 1:
                GSYVideoPlayerKt.onLifecycleEvent((MutableState) this.object_field, lifecycleOwner, event);
                break;
            default:
                LiveStreamPlayerKt.onLifecycleEvent((ExoPlayer) this.object_field, lifecycleOwner, event);
                break;
        }
    }
}
