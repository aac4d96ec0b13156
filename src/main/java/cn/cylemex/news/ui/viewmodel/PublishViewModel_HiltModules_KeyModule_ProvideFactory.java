/*
 * Dagger Factory for KeyModule's key-set entry: get delegates to KeyModule.provide, so autoboxing
 * makes it always return Boolean.TRUE, never null.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return PublishViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
