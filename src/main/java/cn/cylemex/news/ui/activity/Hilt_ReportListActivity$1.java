/*
 * Listener that calls inject on its ReportListActivity once the activity's context becomes
 * available, which happens during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ReportListActivity$1
    implements OnContextAvailableListener {
    public Hilt_ReportListActivity$1(ReportListActivity arg) {

        activity = arg ;
    }

    public final ReportListActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
