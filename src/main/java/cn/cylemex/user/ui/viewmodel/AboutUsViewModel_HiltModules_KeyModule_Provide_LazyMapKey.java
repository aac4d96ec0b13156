/*
 * Companion to the LazyClassKey on KeyModule.provide for AboutUsViewModel, exposed through the
 * IdentifierNameString key field.
 */
package cn.cylemex.user.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AboutUsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
