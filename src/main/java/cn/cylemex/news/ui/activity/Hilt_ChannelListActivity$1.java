/*
 * Context-available listener registered by the Hilt_ChannelListActivity constructor;
 * ComponentActivity fires it during its onCreate, and it then calls inject on the stored activity.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChannelListActivity$1 implements OnContextAvailableListener {
  public Hilt_ChannelListActivity$1(ChannelListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }

  public final ChannelListActivity activity;
}
