/*
 * Companion to the LazyClassKey on BindsModule.binds for AccountSettingViewModel, exposed through
 * the IdentifierNameString key field.
 */
package cn.cylemex.user.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AccountSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
