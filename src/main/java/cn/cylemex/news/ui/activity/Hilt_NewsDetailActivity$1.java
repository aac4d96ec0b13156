/*
 * Listener added by the Hilt_NewsDetailActivity constructor; it calls inject() on the held
 * NewsDetailActivity once the context becomes available.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NewsDetailActivity$1 implements OnContextAvailableListener {
  public final NewsDetailActivity activity;

  public Hilt_NewsDetailActivity$1(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
