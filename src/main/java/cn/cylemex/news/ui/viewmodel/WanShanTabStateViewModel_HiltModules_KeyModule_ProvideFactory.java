/*
 * Dagger Factory for the WanShanTabStateViewModel key-set entry. Each get call delegates to
 * KeyModule.provide and returns its true value boxed as a Boolean.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WanShanTabStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return WanShanTabStateViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
