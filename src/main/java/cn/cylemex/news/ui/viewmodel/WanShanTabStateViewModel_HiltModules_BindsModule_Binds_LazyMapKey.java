/*
 * Dagger map-key holder for the WanShanTabStateViewModel BindsModule binding; its only member is
 * the int constant key, fixed at 0.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WanShanTabStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
