/*
 * Wraps one State and answers invoke() by passing it to the hasUserInfo function of one of three
 * home screen classes, picked by kind.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final State state;

    public StateCallback(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MineHomeScrollerScreenKt.hasUserInfo(this.state);
            case 1:
                return MineHomeStyleBKt.hasUserInfo(this.state);
            // Kinds 2 and above, as well as negative kinds, use MineHomeStyleWanShanKt.
            default:
                return MineHomeStyleWanShanKt.hasUserInfo(this.state);
        }
    }
}
