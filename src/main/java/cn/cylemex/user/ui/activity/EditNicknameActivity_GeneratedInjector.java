/*
 * Hilt entry-point interface tied to EditNicknameActivity and installed in ActivityComponent.
 */
package cn.cylemex.user.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = EditNicknameActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditNicknameActivity_GeneratedInjector {
  void injectEditNicknameActivity(EditNicknameActivity editNicknameActivity);
}
