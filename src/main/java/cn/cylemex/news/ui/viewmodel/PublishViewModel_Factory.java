/*
 * Implements Dagger's Factory for PublishViewModel, whose get method is the provider entry point
 * the injection graph calls for this type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublishViewModel_Factory implements Factory<PublishViewModel> {
  @Override
  public PublishViewModel get() {
    throw null;
  }
}
