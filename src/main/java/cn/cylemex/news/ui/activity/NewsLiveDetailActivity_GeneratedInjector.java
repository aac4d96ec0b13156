/*
 * Declares the Hilt entry point, installed in the activity component, that lets
 * NewsLiveDetailActivity receive its injected members.
 */
package cn.cylemex.news.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component.
 */
@OriginatingElement(
    topLevelClass = NewsLiveDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewsLiveDetailActivity_GeneratedInjector {
  /**
   * The activity component implements this, and the call assigns the activity's injected members.
   */
  void injectNewsLiveDetailActivity(NewsLiveDetailActivity newsLiveDetailActivity);
}
