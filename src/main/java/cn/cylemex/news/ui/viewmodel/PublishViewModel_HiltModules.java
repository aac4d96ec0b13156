/*
 * Registers PublishViewModel with Hilt through two Dagger modules. BindsModule, installed in
 * ViewModelComponent, maps the view model's class key to the instance as a plain ViewModel.
 * KeyModule, installed in ActivityRetainedComponent, adds the same class key to Hilt's key set, so
 * both maps must use a matching key.
 */
package cn.cylemex.news.ui.viewmodel;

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
    topLevelClass = PublishViewModel.class
)
public final class PublishViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PublishViewModel.class)
    public abstract ViewModel binds(PublishViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PublishViewModel.class)
    public static boolean provide() {
      // Always true, because the map entry's key records that this class can be built by Hilt, not
      // the value.
      return true;
    }
  }
}
