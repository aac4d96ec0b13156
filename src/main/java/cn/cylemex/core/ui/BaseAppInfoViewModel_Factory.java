/*
 * Dagger factory class marked with generation, qualifier and scope metadata annotations; it holds
 * no fields or injected dependencies.
 */
package cn.cylemex.core.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BaseAppInfoViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
