/*
 * Context-available listener from the Hilt_AboutUsActivity constructor. It does not use the
 * context argument; it only triggers the activity's one-time inject().
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AboutUsActivity$1 implements OnContextAvailableListener {
    public final AboutUsActivity activity;

    public Hilt_AboutUsActivity$1(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
