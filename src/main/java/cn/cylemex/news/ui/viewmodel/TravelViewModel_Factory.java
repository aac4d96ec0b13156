/*
 * Declares the Dagger Factory type for TravelViewModel, on which Dagger calls get to obtain the
 * view model. It has no fields or injected providers.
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
public final class TravelViewModel_Factory implements Factory<TravelViewModel> {
  @Override
  public TravelViewModel get() {
    throw null;
  }
}
