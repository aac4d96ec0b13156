/*
 * Implements Dagger's Factory for NewsDetailViewModel, whose get method is the provider entry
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
public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  @Override
  public NewsDetailViewModel get() {
    throw null;
  }
}
