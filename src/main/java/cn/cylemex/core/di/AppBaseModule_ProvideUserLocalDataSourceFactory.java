/*
 * Declares a Dagger Factory carrying Dagger's generated, qualifier-metadata and scope-metadata
 * annotations, with get() as its only member.
 */
package cn.cylemex.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppBaseModule_ProvideUserLocalDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
