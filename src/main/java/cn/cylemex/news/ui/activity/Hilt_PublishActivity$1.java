/*
 * Listener that calls inject on its PublishActivity once the activity's context becomes available,
 * which happens during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PublishActivity$1
    implements OnContextAvailableListener {
    public Hilt_PublishActivity$1(PublishActivity arg) {

        activity = arg ;
    }

    public final PublishActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
