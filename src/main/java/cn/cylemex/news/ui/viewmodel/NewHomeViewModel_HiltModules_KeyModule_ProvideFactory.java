/*
 * Exposes KeyModule.provide() through Dagger's Factory interface, delegating on every get() call.
 * The result is always Boolean.TRUE, because the primitive true is autoboxed for the Object return
 * type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return NewHomeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
