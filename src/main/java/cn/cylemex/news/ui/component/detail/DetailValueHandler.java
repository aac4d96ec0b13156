/*
 * Wraps three stored objects and a tag as a single-argument callback. It covers seek changes, GSY
 * player updates, HTML render results and two DisposableEffect registrations. The constructors
 * place their arguments into the three fields differently, so which constructor is used decides
 * which field holds which object. Each case reads the fields in its own order.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailValueHandler implements Function1 {
    public final Object mutablestate_field;
    public final Object object_field;
    public final Object parameter_field;
    public final int switching_field;

    /**
     * Puts the first argument in object_field and the two states in mutablestate_field and
     * parameter_field. This fits cases 3 and 4, which read the player or lifecycle owner from
     * object_field.
     */
    public DetailValueHandler(Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.switching_field = i;
        this.object_field = obj;
        this.mutablestate_field = mutableState;
        this.parameter_field = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // Case 0 reads a State from object_field and a MutableLongState from
                // parameter_field. The MutableState from mutablestate_field is passed first, then
                // the float seek value last.
                float fFloatValue = (Float) obj;
                State state = (State) this.object_field;
                return VideoPlayerKt$VideoPlayer$6$5.onSeekChange((MutableState) this.mutablestate_field, state, (MutableLongState) this.parameter_field, fFloatValue);
            case 1:
                return GSYVideoPlayerKt.updatePlayer((String) this.object_field, (String) this.parameter_field, (MutableState) this.mutablestate_field, (StandardGSYVideoPlayer) obj);
            case 2:
                // The argument is unboxed from Boolean, so a null result throws
                // NullPointerException. The two strings are passed mutablestate_field first.
                return HtmlContentRendererKt.onRenderResult((String) this.mutablestate_field, (String) this.object_field, (Function2) this.parameter_field, ((Boolean) obj).booleanValue());
            case 3:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                return LiveStreamPlayerKt.registerPlayerListener((ExoPlayer) this.object_field, (MutableState) this.mutablestate_field, (MutableState) this.parameter_field, disposableEffectScope);
            default:
                DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope) obj;
                return VideoPlayerUIKt.observeLifecycle((LifecycleOwner) this.object_field, (MutableState) this.mutablestate_field, (MutableState) this.parameter_field, disposableEffectScope2);
        }
    }

    /**
     * Stores the arguments in mutablestate_field, object_field and parameter_field, in that order.
     * Cases 0 and 2 read their values in this layout.
     */
    public DetailValueHandler(Object obj, Object obj2, Object obj3, int i) {
        this.switching_field = i;
        this.mutablestate_field = obj;
        this.object_field = obj2;
        this.parameter_field = obj3;
    }

    /**
     * Fixes tag 1. Case 1 passes object_field, parameter_field and mutablestate_field, so the two
     * strings and the state reach updatePlayer in the same order as this constructor's parameters.
     */
    public DetailValueHandler(String str, String str2, MutableState mutableState) {
        this.switching_field = 1;
        this.object_field = str;
        this.parameter_field = str2;
        this.mutablestate_field = mutableState;
    }
}
