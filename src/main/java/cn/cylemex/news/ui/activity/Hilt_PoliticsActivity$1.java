/*
 * Listener that calls inject on its PoliticsActivity once the activity's context becomes
 * available, which happens during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PoliticsActivity$1
    implements OnContextAvailableListener {
    public Hilt_PoliticsActivity$1(PoliticsActivity arg) {

        activity = arg ;
    }

    public final PoliticsActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
