/*
 * Registers WanShanHomeViewModel in Hilt's view model map through two Dagger modules. BindsModule,
 * installed in ViewModelComponent, exposes the injected instance as a ViewModel keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds the same class to Hilt's view
 * model key set.
 */
package cn.cylemex.news.ui.viewmodel;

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
    topLevelClass = WanShanHomeViewModel.class
)
public final class WanShanHomeViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WanShanHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WanShanHomeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry's class key is what joins the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WanShanHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
