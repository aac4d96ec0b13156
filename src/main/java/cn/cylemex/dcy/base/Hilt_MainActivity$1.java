/*
 * Listener that calls MainActivity.inject once a Context is available; Hilt_MainActivity registers
 * it in its constructor.
 */
package cn.cylemex.dcy.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final MainActivity activity;

    public Hilt_MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
