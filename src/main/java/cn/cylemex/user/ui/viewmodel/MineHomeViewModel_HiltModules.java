/*
 * Registers MineHomeViewModel with Hilt through two modules that must both be present, in either
 * declaration order. KeyModule, installed in ActivityRetainedComponent, adds the class to the
 * HiltViewModelMap key set, which Hilt's ViewModel factory checks before building this type.
 * BindsModule, installed in ViewModelComponent, supplies the actual instance in the matching
 * class-keyed map.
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
    topLevelClass = MineHomeViewModel.class
)
public final class MineHomeViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(MineHomeViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(MineHomeViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(MineHomeViewModel vm);
    }
}
