/*
 * Serves as a single-argument callback for two player tasks: a DisposableEffect that observes the
 * live stream player's lifecycle, and an update step that receives a PlayerView. Both stored
 * objects are kept as Object and cast when invoked, so their types depend on the tag.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import kotlin.jvm.functions.Function1;

public final class PlayerViewCallback implements Function1 {
    public final Object mutablestate_field;
    public final Object object_field;
    public final int switching_field;

    /**
     * For tag 0 the first object must be a LifecycleOwner and the second an ExoPlayer. For any
     * other tag they must be a VideoPlayerViewModel and a MutableState.
     */
    public PlayerViewCallback(Object obj, Object obj2, int i) {
        this.switching_field = i;
        this.mutablestate_field = obj;
        this.object_field = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        // Tag 0 expects a DisposableEffectScope argument and every other tag expects a PlayerView.
        switch (this.switching_field) {
            case 0:
                result = LiveStreamPlayerKt.observeLifecycle((LifecycleOwner) this.mutablestate_field, (ExoPlayer) this.object_field, (DisposableEffectScope) obj);
                break;
            default:
                result = VideoPlayerKt.updatePlayerView((VideoPlayerViewModel) this.mutablestate_field, (MutableState) this.object_field, (PlayerView) obj);
                break;
        }
        return result;
    }
}
