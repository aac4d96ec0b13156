/*
 * Members injector for App whose injectMembers leaves the given instance unchanged.
 */
package cn.cylemex.dcy.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  @Override
  public void injectMembers(App instance) {
  }
}
