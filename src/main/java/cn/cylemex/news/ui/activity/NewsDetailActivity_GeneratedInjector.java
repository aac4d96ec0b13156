/*
 * Declares the Hilt entry point in the activity component that injects NewsDetailActivity.
 */
package cn.cylemex.news.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Ties this entry point to NewsDetailActivity as its originating class.
 */
@OriginatingElement(
    topLevelClass = NewsDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewsDetailActivity_GeneratedInjector {
  /**
   * The component's implementation fills in the activity's injected fields.
   */
  void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity);
}
