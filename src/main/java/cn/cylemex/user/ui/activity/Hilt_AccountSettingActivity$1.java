/*
 * OnContextAvailableListener added by the Hilt_AccountSettingActivity constructor. It keeps the
 * activity and, ignoring the context passed in, calls its inject().
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AccountSettingActivity$1 implements OnContextAvailableListener {
    public final AccountSettingActivity activity;

    public Hilt_AccountSettingActivity$1(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
