/*
 * Hilt entry-point interface tied to HelpFeedbackActivity and installed in ActivityComponent.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HelpFeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HelpFeedbackActivity_GeneratedInjector {
  void injectHelpFeedbackActivity(HelpFeedbackActivity helpFeedbackActivity);
}
