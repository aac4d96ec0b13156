/*
 * Constant tied to the lazy class key on BindsModule.binds, flagged for the code shrinker by
 * IdentifierNameString.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class PublishViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsLazyMapKeyValue = 0;
}
