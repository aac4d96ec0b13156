/*
 * Listener added by the Hilt_MyConsultActivity constructor; it calls inject() on the
 * MyConsultActivity once the context becomes available.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyConsultActivity$1 implements OnContextAvailableListener {
  public final MyConsultActivity activity;

  public Hilt_MyConsultActivity$1(MyConsultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
