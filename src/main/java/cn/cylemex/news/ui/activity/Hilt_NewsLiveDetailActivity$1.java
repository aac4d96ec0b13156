/*
 * Listener that calls inject on the NewsLiveDetailActivity it holds once the activity's context is
 * available, which happens during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NewsLiveDetailActivity$1
    implements OnContextAvailableListener {
    public Hilt_NewsLiveDetailActivity$1(NewsLiveDetailActivity arg) {

        activity = arg ;
    }

    public final NewsLiveDetailActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
