/*
 * Registers ConsultationViewModel with Hilt's ViewModel lookup through two nested modules that use
 * the same @LazyClassKey. KeyModule, installed in ActivityRetainedComponent, adds an entry to the
 * HiltViewModelMap.KeySet map that names the class. BindsModule, installed in ViewModelComponent,
 * adds the injected instance to the HiltViewModelMap map under that key.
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
    topLevelClass = ConsultationViewModel.class
)
public final class ConsultationViewModel_HiltModules {

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsultationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the key alone marks the class.
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsultationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConsultationViewModel vm);
  }
}
