/*
 * Turns one MutableState into a no-argument callback that toggles or clears that state in a live
 * stream or video player composable. The tag picks which of four functions receives the state.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public final MutableState mutablestate_field;
    public final int switching_field;

    public StateSupplier(MutableState mutableState, int i) {
        this.switching_field = i;
        this.mutablestate_field = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags 0, 1 and 3 or above toggle the state in different files. Only tag 2 clears it.
        switch (this.switching_field) {
            case 0:
                return LiveStreamPlayerKt.toggleState(this.mutablestate_field);
            case 1:
                return VideoPlayerKt.toggleState(this.mutablestate_field);
            case 2:
                return VideoPlayerKt.clearState(this.mutablestate_field);
            default:
                return VideoPlayerUIKt.toggleState(this.mutablestate_field);
        }
    }
}
