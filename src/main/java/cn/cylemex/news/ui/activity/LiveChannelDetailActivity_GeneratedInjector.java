/*
 * Declares the member-injection method for LiveChannelDetailActivity. Because of InstallIn with
 * ActivityComponent, Hilt's activity component implements this interface, so the activity
 * component can be cast to it and passed the activity.
 */
package cn.cylemex.news.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for LiveChannelDetailActivity in the activity component.
 */
@OriginatingElement(
    topLevelClass = LiveChannelDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveChannelDetailActivity_GeneratedInjector {
  void injectLiveChannelDetailActivity(LiveChannelDetailActivity liveChannelDetailActivity);
}
