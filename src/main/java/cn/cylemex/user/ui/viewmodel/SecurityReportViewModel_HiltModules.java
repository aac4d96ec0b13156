/*
 * Registers SecurityReportViewModel with Hilt in two modules: one binds the view model into a
 * class-keyed map in ViewModelComponent, the other marks its class in a key set in
 * ActivityRetainedComponent, under the same LazyClassKey.
 */
package cn.cylemex.user.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SecurityReportViewModel.class
)
public final class SecurityReportViewModel_HiltModules {
  /**
   * Binds SecurityReportViewModel into Hilt's ViewModel map within ViewModelComponent.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SecurityReportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SecurityReportViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Holds only a static provider method, so it is never instantiated.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SecurityReportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is just the map value; the class key carries the information.
      return true;
    }
  }
}
