/*
 * Listener registered by the Hilt_AboutAppActivity constructor. It ignores the supplied context
 * and calls inject() on the stored activity.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AboutAppActivity$1 implements OnContextAvailableListener {
    public final AboutAppActivity activity;

    public Hilt_AboutAppActivity$1(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
