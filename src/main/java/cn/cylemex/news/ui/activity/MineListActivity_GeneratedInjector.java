/*
 * Declares the member-injection method for MineListActivity. Because of InstallIn with
 * ActivityComponent, Hilt's activity component implements this interface and can be cast to it.
 */
package cn.cylemex.news.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for MineListActivity in the activity component.
 */
@OriginatingElement(
    topLevelClass = MineListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MineListActivity_GeneratedInjector {
  void injectMineListActivity(MineListActivity mineListActivity);
}
