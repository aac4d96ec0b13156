/*
 * Entry point in the activity component; Hilt_LoginHomeActivity casts its component to this type
 * and calls injectLoginHomeActivity to fill the activity's fields.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginHomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginHomeActivity_GeneratedInjector {
  void injectLoginHomeActivity(LoginHomeActivity loginHomeActivity);
}
