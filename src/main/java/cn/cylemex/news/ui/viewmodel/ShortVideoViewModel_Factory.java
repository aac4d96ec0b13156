/*
 * Implements Dagger's Factory for ShortVideoViewModel, whose get method is the provider entry
 * point the injection graph calls for this type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShortVideoViewModel_Factory implements Factory<ShortVideoViewModel> {
  @Override
  public ShortVideoViewModel get() {
    throw null;
  }
}
