/*
 * Listener that calls inject on its TopicActivity once the activity's context becomes available,
 * during super.onCreate.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TopicActivity$1
    implements OnContextAvailableListener {
    public Hilt_TopicActivity$1(TopicActivity arg) {

        activity = arg ;
    }

    public final TopicActivity activity;


    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }

}
