/*
 * Declares the member-injection method that the activity component implements; calling it with a
 * ChildChannelContainerActivity fills that activity's injected members.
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
    topLevelClass = ChildChannelContainerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChildChannelContainerActivity_GeneratedInjector {
  void injectChildChannelContainerActivity(ChildChannelContainerActivity childChannelContainerActivity);
}
