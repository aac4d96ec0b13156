/*
 * Listener that calls inject on its SearchActivity once the activity's context becomes available,
 * during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SearchActivity$1
    implements OnContextAvailableListener {
    public Hilt_SearchActivity$1(SearchActivity arg) {

        activity = arg ;
    }

    public final SearchActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
