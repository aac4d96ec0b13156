/*
 * Turns a captured callback and MutableState into a no-argument action. lambdaId 0 calls
 * collapseText and any other value calls expandText, and each receives the same two objects.
 */
package cn.cylemex.customui.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Click handler that collapses or expands the read-more text, depending on lambdaId.
public final class ReadMoreToggleLambda implements Function0 {
    public final int lambdaId;
    public final Function1 callback;
    public final MutableState state;

    /**
     * Values are stored as given, and nothing is read until invoke.
     */
    public ReadMoreToggleLambda(Function1 callback, MutableState state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ReadMoreTextKt.collapseText(this.callback, this.state);
            default:
                return ReadMoreTextKt.expandText(this.callback, this.state);
        }
    }
}
