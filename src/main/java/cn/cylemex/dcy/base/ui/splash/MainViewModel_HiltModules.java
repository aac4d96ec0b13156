/*
 * Declares the two Hilt modules that register MainViewModel for Hilt's view-model lookup, both
 * keyed lazily by MainViewModel.class. KeyModule, installed in the activity-retained component,
 * adds the class key to the view-model key set. BindsModule, installed in ViewModelComponent,
 * binds the instance into the view-model map.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The private constructor stops the module from being instantiated, so Dagger can only call
     * its static provide method.
     */
    private KeyModule() {
    }

    @Provides
    // 收集 ViewModel 信息
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  // 应用于ViewModelComponent ，作用域是在ViewModel 的生命周期
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected MainViewModel as a ViewModel so that the map entry under its class key
     * resolves within ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel mainViewModel);
  }
}
