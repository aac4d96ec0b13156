/*
 * Activity-component entry point that Hilt_PrivacySettingActivity casts its component to, then
 * calls injectPrivacySettingActivity with itself to inject its fields.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacySettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PrivacySettingActivity_GeneratedInjector {
  void injectPrivacySettingActivity(PrivacySettingActivity privacySettingActivity);
}
