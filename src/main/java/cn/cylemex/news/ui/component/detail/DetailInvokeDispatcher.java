/*
 * Lets three single-argument callbacks share one Function1 type: creating a player view from a
 * Context, handling a text change, and observing the status bar inside a DisposableEffect. The tag
 * and the three stored objects decide which call receives the argument. Two of the objects are
 * kept as Object and cast back on each invoke.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import cn.cylemex.theme.StatusBarControllerKt;
import cn.cylemex.user.ui.component.CustomInputFieldKt;

import kotlin.jvm.functions.Function1;

public final class DetailInvokeDispatcher implements Function1 {
    public final Object mutablestate_field;
    public final boolean object_field;
    public final Object parameter_field;
    public final int switching_field;

    /**
     * The window constructor always sets tag 2. It stores the Window where the other constructor
     * stores the Function1, and the LifecycleOwner where that one stores the MutableState.
     */
    public DetailInvokeDispatcher(Window window, LifecycleOwner lifecycleOwner, boolean z) {
        this.switching_field = 2;
        this.mutablestate_field = window;
        this.parameter_field = lifecycleOwner;
        this.object_field = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Tag 0 expects a Context argument, tag 1 a String and any other tag a
        // DisposableEffectScope. A mismatched argument throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                Context context = (Context) obj;
                return GSYVideoPlayerKt.createPlayerView((Function1) this.mutablestate_field, this.object_field, (MutableState) this.parameter_field, context);
            case 1:
                return CustomInputFieldKt.onValueChange((Function1) this.mutablestate_field, this.object_field, (MutableState) this.parameter_field, (String) obj);
            default:
                return StatusBarControllerKt.observeStatusBar((Window) this.mutablestate_field, (LifecycleOwner) this.parameter_field, this.object_field, (DisposableEffectScope) obj);
        }
    }

    /**
     * The caller supplies the tag here. It must be 0 or 1, because any other value casts the
     * Function1 to Window.
     */
    public DetailInvokeDispatcher(Function1 function1, boolean z, MutableState mutableState, int i) {
        this.switching_field = i;
        this.mutablestate_field = function1;
        this.object_field = z;
        this.parameter_field = mutableState;
    }
}
