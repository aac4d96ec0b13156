/*
 * Registers CaiShiViewModel with Hilt's view model support through two Dagger modules that share
 * one lazy class key; private constructors keep either from being instantiated.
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

@OriginatingElement(topLevelClass = CaiShiViewModel.class)
public final class CaiShiViewModel_HiltModules {

    /**
     * Adds true to the key set in the activity-retained component, which marks the class as a Hilt
     * view model.
     */
    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        @Provides
        @IntoMap
        @LazyClassKey(CaiShiViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    /**
     * Binds the injected instance into the ViewModel map of the view model component under that
     * class key.
     */
    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        @Binds
        @IntoMap
        @LazyClassKey(CaiShiViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(CaiShiViewModel caiShiViewModel);

        private BindsModule() {
        }
    }
}
