/*
 * Listener added by the Hilt_MineListActivity constructor; when the context becomes available it
 * calls inject() on the MineListActivity.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MineListActivity$1 implements OnContextAvailableListener {
  public final MineListActivity activity;

  public Hilt_MineListActivity$1(MineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
