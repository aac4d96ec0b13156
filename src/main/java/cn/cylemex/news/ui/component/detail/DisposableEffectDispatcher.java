/*
 * Registers a lifecycle observer for a video player from inside a Compose DisposableEffect. The
 * stored LifecycleOwner and MutableState are passed with the effect scope to the dual-player or
 * GSY-player observeLifecycle. The value returned by that call is passed back unchanged to the
 * DisposableEffect.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectDispatcher implements Function1 {
    public final LifecycleOwner mutablestate_field;
    public final MutableState object_field;
    public final int switching_field;

    public DisposableEffectDispatcher(LifecycleOwner lifecycleOwner, MutableState mutableState, int i) {
        this.switching_field = i;
        this.mutablestate_field = lifecycleOwner;
        this.object_field = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object effectResult;
        // Tag 0 selects the dual player and every other value selects the GSY player.
        switch (this.switching_field) {
            case 0:
                effectResult = DualVideoPlayerKt.observeLifecycle(this.mutablestate_field, this.object_field, (DisposableEffectScope) obj);
                break;
            default:
                effectResult = GSYVideoPlayerKt.observeLifecycle(this.mutablestate_field, this.object_field, (DisposableEffectScope) obj);
                break;
        }
        return effectResult;
    }
}
