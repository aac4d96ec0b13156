/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * SecurityReportActivity has its members injected.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SecurityReportActivity.class)
@GeneratedEntryPoint
public interface SecurityReportActivity_GeneratedInjector {
  /**
   * Called with the activity instance to fill in its injected members.
   */
  void injectSecurityReportActivity(SecurityReportActivity securityReportActivity);
}
