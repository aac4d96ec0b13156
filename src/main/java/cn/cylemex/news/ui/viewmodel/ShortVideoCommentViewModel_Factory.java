/*
 * Implements Dagger's Factory for ShortVideoCommentViewModel, whose get method is the provider
 * entry point the injection graph calls for this type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShortVideoCommentViewModel_Factory implements Factory<ShortVideoCommentViewModel> {
  @Override
  public ShortVideoCommentViewModel get() {
    throw null;
  }
}
