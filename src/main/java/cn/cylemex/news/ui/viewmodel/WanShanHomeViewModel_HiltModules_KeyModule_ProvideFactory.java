/*
 * Dagger Factory for the WanShanHomeViewModel key-set entry. Each get call delegates to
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
public final class WanShanHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return WanShanHomeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
