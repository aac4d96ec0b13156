/*
 * Dagger Factory with empty scope and qualifier metadata whose get() returns no instance: throw
 * null raises NullPointerException on every call.
 */
package cn.cylemex.dcy.base.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppStartRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
