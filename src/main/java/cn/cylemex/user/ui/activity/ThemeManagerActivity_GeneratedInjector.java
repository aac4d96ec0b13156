/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * ThemeManagerActivity has its members injected.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ThemeManagerActivity.class)
@GeneratedEntryPoint
public interface ThemeManagerActivity_GeneratedInjector {
  /**
   * Called with the activity instance to fill in its injected members.
   */
  void injectThemeManagerActivity(ThemeManagerActivity themeManagerActivity);
}
