/*
 * Declares the Dagger Factory type for WanShanHomeViewModel, on which Dagger calls get to obtain
 * the view model. It holds no fields and receives no injected providers.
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
public final class WanShanHomeViewModel_Factory implements Factory<WanShanHomeViewModel> {
  @Override
  public WanShanHomeViewModel get() {
    throw null;
  }
}
