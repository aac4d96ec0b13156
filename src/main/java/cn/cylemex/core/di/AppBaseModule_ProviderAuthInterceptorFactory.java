/*
 * Supplies an AuthInterceptor to Dagger by asking the AppBaseModule singleton for one on every
 * get() call.
 */
package cn.cylemex.core.di;

import cn.cylemex.core.network.AuthInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppBaseModule_ProviderAuthInterceptorFactory implements Factory {
  @Override
  public final Object get() {
    AuthInterceptor interceptor = AppBaseModule.INSTANCE.providerAuthInterceptor();
    // Dagger throws here if the module returns null, so a null interceptor never reaches an
    // injection site.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  public static final class InstanceHolder {
  }
}
