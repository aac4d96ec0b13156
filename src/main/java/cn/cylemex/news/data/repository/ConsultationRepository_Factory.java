/*
 * Dagger Factory marked as Dagger-generated, with no fields or constructor dependencies; its
 * ScopeMetadata and QualifierMetadata annotations carry no values.
 */
package cn.cylemex.news.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsultationRepository_Factory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
