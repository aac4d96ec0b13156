/*
 * Installed in the activity component; Hilt_VerificationOperationActivity's inject() casts its
 * component to this interface and passes itself to the single method for field injection.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VerificationOperationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VerificationOperationActivity_GeneratedInjector {
  void injectVerificationOperationActivity(VerificationOperationActivity loginHomeActivity);
}
