/*
 * Base Application that owns the root dependency component. A component manager gets SingletonC
 * from a supplier that wraps this Application in an ApplicationContextModule. onCreate injects the
 * App once, then continues with the platform's onCreate.
 */
package cn.cylemex.dcy.base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public final Object get() {
                    ApplicationContextModule module = new ApplicationContextModule(Hilt_App.this);
                    return new DaggerApp_HiltComponents_SingletonC.SingletonCImpl(module);
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    public void hiltInternalInject() {
        if (!injected) {
            // Setting the flag first turns every later call into a no-op, so injection runs at
            // most once per instance.
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<App>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected members are ready for anything the
        // superclass onCreate triggers.
        hiltInternalInject();
        super.onCreate();
    }
}
