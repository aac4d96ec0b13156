/*
 * Declares the member-injection method for MyConsultActivity. Because of InstallIn with
 * ActivityComponent, Hilt's activity component implements this interface, so it can be cast to it.
 */
package cn.cylemex.news.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for MyConsultActivity in the activity component.
 */
@OriginatingElement(
    topLevelClass = MyConsultActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyConsultActivity_GeneratedInjector {
  void injectMyConsultActivity(MyConsultActivity myConsultActivity);
}
