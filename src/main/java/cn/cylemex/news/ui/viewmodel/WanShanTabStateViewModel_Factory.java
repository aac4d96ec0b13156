/*
 * Dagger Factory for WanShanTabStateViewModel. get uses the no-argument constructor, so it needs
 * no injected dependencies and returns a fresh instance on every call.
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
public final class WanShanTabStateViewModel_Factory implements Factory<WanShanTabStateViewModel> {
  @Override
  public WanShanTabStateViewModel get() {
    return new WanShanTabStateViewModel();
  }

  public static final class InstanceHolder {
  }
}
