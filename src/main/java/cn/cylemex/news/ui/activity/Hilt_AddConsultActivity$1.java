/*
 * Context-available listener registered by the Hilt_AddConsultActivity constructor;
 * ComponentActivity fires it during its onCreate, and it then calls inject on the stored activity.
 */
package cn.cylemex.news.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddConsultActivity$1 implements OnContextAvailableListener {
  public Hilt_AddConsultActivity$1(AddConsultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }

  public final AddConsultActivity activity;
}
