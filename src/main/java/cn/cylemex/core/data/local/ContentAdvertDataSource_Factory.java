/*
 * Declares a Dagger Factory carrying Dagger's generated, qualifier-metadata and scope-metadata
 * annotations, with get() as its only member.
 */
package cn.cylemex.core.data.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContentAdvertDataSource_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
