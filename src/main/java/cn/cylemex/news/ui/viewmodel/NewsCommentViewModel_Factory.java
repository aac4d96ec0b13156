/*
 * Implements Dagger's Factory for NewsCommentViewModel, whose get method is the provider entry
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
public final class NewsCommentViewModel_Factory implements Factory<NewsCommentViewModel> {
  @Override
  public NewsCommentViewModel get() {
    throw null;
  }
}
