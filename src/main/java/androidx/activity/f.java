/*
 * Runnable that packs a selector, a target, an int and a second argument, and on run passes them
 * to one of five calls chosen by the selector, which also fixes how b and d are cast.
 */
package androidx.activity;

import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

// Shared Runnable; field a selects the action, b is its target, c an int argument and d a second argument.
public final class f implements Runnable {
    public final int a;
    public final Object b;
    public final int c;
    public final Object d;

    /**
     * The int argument comes first and the selector second; the DRM constructor below fixes the
     * selector at 3 instead of taking one.
     */
    public f(final int index, final int kind, final Object target, final Object payload) {
        this.a = kind;
        this.b = target;
        this.c = index;
        this.d = payload;
    }

    public f(DrmSessionEventListener.EventDispatcher outer, DrmSessionEventListener listener, int index) {
        a = 3;
        this.b = outer;
        this.d = listener;
        this.c = index;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) b, c, (ActivityResultContract.SynchronousResult<?>) d);
                return;
            case 1:
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) b, c, (IntentSender.SendIntentException) d);
                return;
            case 2:
                ListenerSet.a((CopyOnWriteArraySet) b, c, (ListenerSet.Event) d);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) b, (DrmSessionEventListener) d, c);
                return;
            // Any selector other than 0 to 3 treats b as a profile writer and passes c and d to a
            // on its b field.
            default:
                ((DeviceProfileWriter) b).b.a(c, (Serializable) d);
        }
    }
}
