/*
 * Dagger-generated Factory holding no module instance, fields or constructor parameters; its
 * ScopeMetadata and QualifierMetadata annotations carry no values.
 */
package cn.cylemex.news.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsModule_ProvideReportApiFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
