/*
 * Adapts KeyModule.provide() to Dagger's Factory interface: every get() call delegates to that
 * static method. The result is always Boolean.TRUE, since the primitive true is autoboxed to fit
 * the Object return type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsultationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return ConsultationListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
  }
}
