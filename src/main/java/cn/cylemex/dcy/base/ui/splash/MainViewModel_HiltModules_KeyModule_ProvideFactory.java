/*
 * A Factory that produces the KeyModule map value on each get by calling the static provide method
 * and returning its boolean result boxed. The Factory holds no state of its own.
 */
package cn.cylemex.dcy.base.ui.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

//类的呈现而被创建的 Factory
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return MainViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
