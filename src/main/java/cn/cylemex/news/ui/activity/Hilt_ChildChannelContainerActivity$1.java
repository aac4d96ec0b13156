/*
 * Listener registered by the Hilt_ChildChannelContainerActivity constructor; once the activity's
 * context becomes available, it calls inject() on the activity it holds.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChildChannelContainerActivity$1 implements OnContextAvailableListener {
  public final ChildChannelContainerActivity activity;

  public Hilt_ChildChannelContainerActivity$1(ChildChannelContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
