/*
 * Makes WanShanTabStateViewModel available to Hilt's view model lookup through two Dagger modules.
 * BindsModule, in ViewModelComponent, binds the injected instance into the ViewModel map under its
 * class key. KeyModule, in ActivityRetainedComponent, records that same class in the view model
 * key set.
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
    topLevelClass = WanShanTabStateViewModel.class
)
public final class WanShanTabStateViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WanShanTabStateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WanShanTabStateViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a constant true; only the WanShanTabStateViewModel class key matters to the key
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WanShanTabStateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
