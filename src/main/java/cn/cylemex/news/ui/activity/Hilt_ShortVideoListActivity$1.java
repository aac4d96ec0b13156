/*
 * Listener that calls inject on the ShortVideoListActivity it holds once the activity's context
 * becomes available, which happens during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ShortVideoListActivity$1
    implements OnContextAvailableListener {
    public Hilt_ShortVideoListActivity$1(ShortVideoListActivity arg) {

        activity = arg ;
    }

    public final ShortVideoListActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
