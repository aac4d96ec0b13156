/*
 * Implements Dagger's Factory interface for MainViewModel and carries the qualifier and scope
 * metadata annotations that Dagger reads.
 */
package cn.cylemex.dcy.base.ui.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

// 类的呈现而被创建的 Factory
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainViewModel_Factory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
