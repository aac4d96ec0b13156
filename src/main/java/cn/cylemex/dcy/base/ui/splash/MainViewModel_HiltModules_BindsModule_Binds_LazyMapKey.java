/*
 * Carries the lazy map key for the BindsModule entry as a static field annotated
 * @IdentifierNameString and named after MainViewModel.
 */
package cn.cylemex.dcy.base.ui.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mainViewModel = 0;
}
