/*
 * Listener added by the Hilt_LiveChannelDetailActivity constructor; it calls inject() on the held
 * LiveChannelDetailActivity when the context becomes available.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LiveChannelDetailActivity$1 implements OnContextAvailableListener {
  public final LiveChannelDetailActivity activity;

  public Hilt_LiveChannelDetailActivity$1(LiveChannelDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
